/*
 * Wraps the layout_function_update tree: a FrameLayout root with a required ImageView and a
 * required TextView. The inflate overloads hand the tree to bind, which looks up function_icon and
 * then tv_version_name, and throws, naming the first one it cannot find.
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

public final class LayoutFunctionUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView functionIcon;

  @NonNull
  public final TextView tvVersionName;

  private LayoutFunctionUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView functionIcon, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.functionIcon = functionIcon;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFunctionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFunctionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind gets the layout root; attaching to the parent, if
    // asked for, follows.
    View root = inflater.inflate(R.layout.layout_function_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFunctionUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // When both children are missing, the exception names function_icon, because it is checked
    // first and the first break ends the search.
    missingId: {
      id = R.id.function_icon;
      ImageView functionIcon = ViewBindings.findChildViewById(rootView, id);
      if (functionIcon == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new LayoutFunctionUpdateBinding((FrameLayout) rootView, functionIcon, tvVersionName);
    }
    // Resolves the ID left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
