package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.tool.hidden.R;

/**
 * View binding of R.layout.activity_main, in the form of the generated bindings.
 */
@SuppressWarnings("ALL")
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final FrameLayout flHomeBody;

  @NonNull
  public final LinearLayout llHomeBottom;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView divider, @NonNull FrameLayout flHomeBody, @NonNull LinearLayout llHomeBottom) {
    this.rootView = rootView;
    this.divider = divider;
    this.flHomeBody = flHomeBody;
    this.llHomeBottom = llHomeBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_home_body;
      FrameLayout flHomeBody = ViewBindings.findChildViewById(rootView, id);
      if (flHomeBody == null) {
        break missingId;
      }

      id = R.id.ll_home_bottom;
      LinearLayout llHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHomeBottom == null) {
        break missingId;
      }
      return new ActivityMainBinding((LinearLayout) rootView, divider, flHomeBody, llHomeBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
