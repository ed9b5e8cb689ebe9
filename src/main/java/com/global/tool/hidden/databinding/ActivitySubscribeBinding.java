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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

/**
 * WARNING: This class was auto-generated, and will be overwritten.
 * Do not edit it manually!
 */
@SuppressWarnings("ALL")
public final class ActivitySubscribeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout flSubscribe;

  @NonNull
  public final LayoutTitleSecondBinding includeTitle;

  @NonNull
  public final ImageView ivQd;

  @NonNull
  public final ImageView ivVipIcon;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final TextView tvNextDate;

  @NonNull
  public final TextView tvNextPrice;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvQdName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubscribeDate;

  @NonNull
  public final TextView tvSubscribeName;

  @NonNull
  public final TextView tvUnregister;

  private ActivitySubscribeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flSubscribe, @NonNull LayoutTitleSecondBinding includeTitle,
      @NonNull ImageView ivQd, @NonNull ImageView ivVipIcon,
      @NonNull ConstraintLayout layoutOne, @NonNull TextView tvNextDate,
      @NonNull TextView tvNextPrice, @NonNull TextView tvQd, @NonNull TextView tvQdName,
      @NonNull TextView tvStatus, @NonNull TextView tvSubscribeDate,
      @NonNull TextView tvSubscribeName, @NonNull TextView tvUnregister) {
    this.rootView = rootView;
    this.flSubscribe = flSubscribe;
    this.includeTitle = includeTitle;
    this.ivQd = ivQd;
    this.ivVipIcon = ivVipIcon;
    this.layoutOne = layoutOne;
    this.tvNextDate = tvNextDate;
    this.tvNextPrice = tvNextPrice;
    this.tvQd = tvQd;
    this.tvQdName = tvQdName;
    this.tvStatus = tvStatus;
    this.tvSubscribeDate = tvSubscribeDate;
    this.tvSubscribeName = tvSubscribeName;
    this.tvUnregister = tvUnregister;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_subscribe;
      LinearLayout flSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribe == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutTitleSecondBinding binding_includeTitle = LayoutTitleSecondBinding.bind(includeTitle);

      id = R.id.iv_qd;
      ImageView ivQd = ViewBindings.findChildViewById(rootView, id);
      if (ivQd == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.layout_one;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.tv_next_date;
      TextView tvNextDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDate == null) {
        break missingId;
      }

      id = R.id.tv_next_price;
      TextView tvNextPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPrice == null) {
        break missingId;
      }

      id = R.id.tv_qd;
      TextView tvQd = ViewBindings.findChildViewById(rootView, id);
      if (tvQd == null) {
        break missingId;
      }

      id = R.id.tv_qd_name;
      TextView tvQdName = ViewBindings.findChildViewById(rootView, id);
      if (tvQdName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_date;
      TextView tvSubscribeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDate == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_name;
      TextView tvSubscribeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeName == null) {
        break missingId;
      }

      id = R.id.tv_unregister;
      TextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      return new ActivitySubscribeBinding((FrameLayout) rootView, flSubscribe,
          binding_includeTitle, ivQd, ivVipIcon, layoutOne, tvNextDate, tvNextPrice, tvQd,
          tvQdName, tvStatus, tvSubscribeDate, tvSubscribeName, tvUnregister);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
