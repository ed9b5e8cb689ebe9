/*
 * Wraps the dialog_model_choose layout in typed fields so callers reach six child views and the
 * FrameLayout root without looking each one up. Both inflate methods inflate the layout and pass
 * the new root to bind, and callers holding an inflated root can call bind directly. bind looks up
 * every child in a fixed order and constructs an instance only when all six are found; otherwise
 * it throws, so every instance's child fields passed a null check.
 */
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class DialogModelChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnTask;

  @NonNull
  public final LinearLayout flRecharge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvModelHint;

  @NonNull
  public final TextView tvName;

  /**
   * Stores views already resolved by bind and does no lookup or checking of its own.
   */
  private DialogModelChooseBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnTask, @NonNull LinearLayout flRecharge, @NonNull ImageView ivIcon,
      @NonNull TextView tvModelHint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnTask = btnTask;
    this.flRecharge = flRecharge;
    this.ivIcon = ivIcon;
    this.tvModelHint = tvModelHint;
    this.tvName = tvName;
  }

  /**
   * Narrows the return type to FrameLayout, so callers can use the root's concrete type without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModelChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root that has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the new root rather than the parent, and a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_model_choose, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModelChooseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_task;
      TextView btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.fl_recharge;
      LinearLayout flRecharge = ViewBindings.findChildViewById(rootView, id);
      if (flRecharge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_model_hint;
      TextView tvModelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvModelHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogModelChooseBinding((FrameLayout) rootView, btnCancel, btnTask, flRecharge,
          ivIcon, tvModelHint, tvName);
    }
    // Example: if btn_cancel and btn_task resolve but fl_recharge does not, id still holds
    // R.id.fl_recharge, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
