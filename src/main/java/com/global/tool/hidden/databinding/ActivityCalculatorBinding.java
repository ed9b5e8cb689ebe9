package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.tool.hidden.R;

/**
 * View binding of R.layout.activity_calculator, in the form of the generated bindings.
 */
@SuppressWarnings("ALL")
public final class ActivityCalculatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final ImageView ivClosePwd;

  @NonNull
  public final RecyclerView rcCalculator;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPasswordHint;

  private ActivityCalculatorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPwd, @NonNull ImageView ivClosePwd, @NonNull RecyclerView rcCalculator, @NonNull TextView tvNumber, @NonNull TextView tvPasswordHint) {
    this.rootView = rootView;
    this.flPwd = flPwd;
    this.ivClosePwd = ivClosePwd;
    this.rcCalculator = rcCalculator;
    this.tvNumber = tvNumber;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_pwd;
      FrameLayout flPwd = ViewBindings.findChildViewById(rootView, id);
      if (flPwd == null) {
        break missingId;
      }

      id = R.id.iv_close_pwd;
      ImageView ivClosePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePwd == null) {
        break missingId;
      }

      id = R.id.rc_calculator;
      RecyclerView rcCalculator = ViewBindings.findChildViewById(rootView, id);
      if (rcCalculator == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }
      return new ActivityCalculatorBinding((FrameLayout) rootView, flPwd, ivClosePwd, rcCalculator, tvNumber, tvPasswordHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
