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
import com.tencent.smtt.sdk.WebView;

/**
 * WARNING: This class was auto-generated, and will be overwritten.
 * Do not edit it manually!
 */
@SuppressWarnings("ALL")
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final ImageView ivClosePwd;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final WebView webview;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPwd,
      @NonNull ImageView ivClosePwd, @NonNull TextView tvPasswordHint, @NonNull WebView webview) {
    this.rootView = rootView;
    this.flPwd = flPwd;
    this.ivClosePwd = ivClosePwd;
    this.tvPasswordHint = tvPasswordHint;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      id = R.id.tv_password_hint;
      TextView tvPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebBinding((FrameLayout) rootView, flPwd, ivClosePwd, tvPasswordHint,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
