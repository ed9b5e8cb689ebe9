/*
 * Maps the item_app_content layout, a LinearLayout root with an icon and a name, to typed fields.
 * inflate passes the root to bind, which checks item_icon and then item_name and throws a
 * NullPointerException naming whichever is absent first. homePageBottomLayout is the root view
 * itself.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ItemAppContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken from the view passed to bind rather than found by id.
   */
  @NonNull
  public final LinearLayout homePageBottomLayout;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  private ItemAppContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homePageBottomLayout, @NonNull ImageView itemIcon,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.homePageBottomLayout = homePageBottomLayout;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so bind receives the layout's own root. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong class fails with ClassCastException before
      // any child is checked.
      LinearLayout homePageBottomLayout = (LinearLayout) rootView;

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // Reached only if item_icon was found. If both are missing, the message names item_icon, the
      // first id checked.
      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Both children were found, so every field of the new binding is set.
      return new ItemAppContentBinding((LinearLayout) rootView, homePageBottomLayout, itemIcon,
          itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
