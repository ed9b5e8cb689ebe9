/*
 * Maps the item_app layout, whose LinearLayout root holds a card, two images and two text views.
 * inflate hands the root to bind, which checks the five child ids in order and throws a
 * NullPointerException naming the first one that is absent. homePageBottomLayout is the root
 * itself, not a child, so it and getRoot return the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. It is set from the view passed to bind, not found by id.
   */
  @NonNull
  public final LinearLayout homePageBottomLayout;

  @NonNull
  public final CardView itemCard;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconAdd;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStatus;

  private ItemAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homePageBottomLayout, @NonNull CardView itemCard,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconAdd, @NonNull TextView itemName,
      @NonNull TextView itemStatus) {
    this.rootView = rootView;
    this.homePageBottomLayout = homePageBottomLayout;
    this.itemCard = itemCard;
    this.itemIcon = itemIcon;
    this.itemIconAdd = itemIconAdd;
    this.itemName = itemName;
    this.itemStatus = itemStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so bind receives the layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigned before any id is set, so it never triggers the break. A root that is not a
      // LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout homePageBottomLayout = (LinearLayout) rootView;

      // id tracks the current lookup. With item_card and item_icon present but item_icon_add
      // absent, id is R.id.item_icon_add when the block is left.
      id = R.id.item_card;
      CardView itemCard = ViewBindings.findChildViewById(rootView, id);
      if (itemCard == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_icon_add;
      ImageView itemIconAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemIconAdd == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root is passed twice, as rootView and
      // as homePageBottomLayout.
      return new ItemAppBinding((LinearLayout) rootView, homePageBottomLayout, itemCard, itemIcon,
          itemIconAdd, itemName, itemStatus);
    }
    // Converts the failing int id to its package:type/name form, so the message names the layout
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
