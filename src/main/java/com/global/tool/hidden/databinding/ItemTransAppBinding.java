/*
 * Binds the view tree of the item_trans_app layout: a FrameLayout root, two ImageViews and two
 * TextViews, all required. Both inflate overloads pass the inflated root to bind, which looks the
 * children up one at a time in a fixed order and throws on the first one absent. The root is
 * exposed twice, through getRoot and through homePageBottomLayout, and both hold the same
 * FrameLayout object.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ItemTransAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout homePageBottomLayout;

  @NonNull
  public final ImageView itemHint;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView tvUse;

  private ItemTransAppBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homePageBottomLayout, @NonNull ImageView itemHint,
      @NonNull ImageView itemIcon, @NonNull TextView itemName, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.homePageBottomLayout = homePageBottomLayout;
    this.itemHint = itemHint;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching happens in the next step, so
    // the returned tree is the item's own root.
    View root = inflater.inflate(R.layout.item_trans_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransAppBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order item_hint, item_icon, item_name, tv_use. If both item_icon and
    // tv_use are missing, the exception names item_icon, because the first break wins.
    missingId: {
      id = R.id.item_hint;
      ImageView itemHint = ViewBindings.findChildViewById(rootView, id);
      if (itemHint == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // This view comes from the root itself and is not searched for among the children, so it can
      // never be the missing view reported below.
      FrameLayout homePageBottomLayout = (FrameLayout) rootView;

      return new ItemTransAppBinding((FrameLayout) rootView, homePageBottomLayout, itemHint,
          itemIcon, itemName, tvUse);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
