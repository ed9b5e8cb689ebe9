package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.tool.hidden.R;

/**
 * View binding of R.layout.activity_base, in the form of the generated bindings.
 */
@SuppressWarnings("ALL")
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final ActivityCalculatorBinding includeCalculator;

  @NonNull
  public final ActivityWebBinding includeWeb;

  private ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBase, @NonNull ActivityCalculatorBinding includeCalculator, @NonNull ActivityWebBinding includeWeb) {
    this.rootView = rootView;
    this.flBase = flBase;
    this.includeCalculator = includeCalculator;
    this.includeWeb = includeWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_base;
      FrameLayout flBase = ViewBindings.findChildViewById(rootView, id);
      if (flBase == null) {
        break missingId;
      }

      id = R.id.include_calculator;
      View includeCalculator = ViewBindings.findChildViewById(rootView, id);
      if (includeCalculator == null) {
        break missingId;
      }
      ActivityCalculatorBinding binding_includeCalculator = ActivityCalculatorBinding.bind(includeCalculator);

      id = R.id.include_web;
      View includeWeb = ViewBindings.findChildViewById(rootView, id);
      if (includeWeb == null) {
        break missingId;
      }
      ActivityWebBinding binding_includeWeb = ActivityWebBinding.bind(includeWeb);
      return new ActivityBaseBinding((FrameLayout) rootView, flBase, binding_includeCalculator, binding_includeWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
