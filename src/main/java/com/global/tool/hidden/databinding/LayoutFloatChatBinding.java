/*
 * Holds the FrameLayout root inflated from layout_float_chat; the layout exposes no child views.
 * Both inflate overloads hand the tree to bind, which only null-checks and casts the root.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.global.tool.hidden.R;

public final class LayoutFloatChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutFloatChatBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; whether to attach is decided separately, so bind
    // gets the layout root.
    View root = inflater.inflate(R.layout.layout_float_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatChatBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail and report an ID, a null root is rejected here, and
    // the message gives only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new LayoutFloatChatBinding((FrameLayout) rootView);
  }
}
