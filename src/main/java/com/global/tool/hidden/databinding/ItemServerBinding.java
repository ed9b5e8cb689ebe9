package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ItemServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHint;

  @NonNull
  public final ImageView ivMenuType;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView tvMenuBenefit;

  @NonNull
  public final TextView tvPricePer;

  private ItemServerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHint,
      @NonNull ImageView ivMenuType, @NonNull TextView originPrice, @NonNull TextView price,
      @NonNull TextView tvMenuBenefit, @NonNull TextView tvPricePer) {
    this.rootView = rootView;
    this.flHint = flHint;
    this.ivMenuType = ivMenuType;
    this.originPrice = originPrice;
    this.price = price;
    this.tvMenuBenefit = tvMenuBenefit;
    this.tvPricePer = tvPricePer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_hint;
      FrameLayout flHint = ViewBindings.findChildViewById(rootView, id);
      if (flHint == null) {
        break missingId;
      }

      id = R.id.iv_menu_type;
      ImageView ivMenuType = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuType == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_menu_benefit;
      TextView tvMenuBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuBenefit == null) {
        break missingId;
      }

      id = R.id.tv_price_per;
      TextView tvPricePer = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePer == null) {
        break missingId;
      }

      return new ItemServerBinding((LinearLayout) rootView, flHint, ivMenuType, originPrice, price,
          tvMenuBenefit, tvPricePer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
