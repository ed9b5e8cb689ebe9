/*
 * Binds the layout_home_bottom tree: a FrameLayout root, a required TextView and a required
 * ImageView. The inflate overloads pass the tree to bind, which finds the two children in order,
 * then reuses the root as homePageBottomLayout. That field and getRoot therefore return the same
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

public final class LayoutHomeBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView homePageBottomBtnName;

  @NonNull
  public final ImageView homePageBottomImage;

  /**
   * The same object as rootView; bind fills both fields from the cast root.
   */
  @NonNull
  public final FrameLayout homePageBottomLayout;

  private LayoutHomeBottomBinding(@NonNull FrameLayout rootView,
      @NonNull TextView homePageBottomBtnName, @NonNull ImageView homePageBottomImage,
      @NonNull FrameLayout homePageBottomLayout) {
    this.rootView = rootView;
    this.homePageBottomBtnName = homePageBottomBtnName;
    this.homePageBottomImage = homePageBottomImage;
    this.homePageBottomLayout = homePageBottomLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the explicit addView afterwards keeps the layout
    // root as the tree bind sees.
    View root = inflater.inflate(R.layout.layout_home_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order home_page_bottom_btn_name, then home_page_bottom_image; only the
    // first missing one is reported.
    missingId: {
      id = R.id.home_page_bottom_btn_name;
      TextView homePageBottomBtnName = ViewBindings.findChildViewById(rootView, id);
      if (homePageBottomBtnName == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_image;
      ImageView homePageBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (homePageBottomImage == null) {
        break missingId;
      }

      // Taken from the root rather than searched among the children, so this view can never be the
      // one reported missing.
      FrameLayout homePageBottomLayout = (FrameLayout) rootView;

      return new LayoutHomeBottomBinding((FrameLayout) rootView, homePageBottomBtnName,
          homePageBottomImage, homePageBottomLayout);
    }
    // Reached only through a break; id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
