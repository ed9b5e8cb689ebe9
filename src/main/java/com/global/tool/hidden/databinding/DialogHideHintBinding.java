/*
 * Binds the dialog_hide_hint layout, a ConstraintLayout root with eight required children: a
 * TextView for btn_task, an AppCompatCheckBox, two ImageViews and four more TextViews. inflate
 * builds the layout and hands its root to bind. bind looks up the children in a fixed order and
 * constructs the binding only if all eight are found. Otherwise it throws, naming the first absent
 * id, and no binding is created.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class DialogHideHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTask;

  /**
   * The view with id checkbox must be an AppCompatCheckBox or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final TextView tvIcon1;

  @NonNull
  public final TextView tvIcon2;

  @NonNull
  public final TextView tvIcon3;

  @NonNull
  public final TextView tvTitle;

  /**
   * The nine arguments follow the lookup order in bind; only bind calls this, once every view is
   * non-null.
   */
  private DialogHideHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTask,
      @NonNull AppCompatCheckBox checkbox, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull TextView tvIcon1, @NonNull TextView tvIcon2, @NonNull TextView tvIcon3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTask = btnTask;
    this.checkbox = checkbox;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.tvIcon1 = tvIcon1;
    this.tvIcon2 = tvIcon2;
    this.tvIcon3 = tvIcon3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no parent layout
   * params.
   */
  @NonNull
  public static DialogHideHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static DialogHideHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the layout root rather than parent, so bind receives the
    // ConstraintLayout it expects.
    View root = inflater.inflate(R.layout.dialog_hide_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHideHintBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // Order is btn_task, checkbox, iv_icon_1, iv_icon_2, tv_icon_1, tv_icon_2, tv_icon_3,
    // tv_title; if iv_icon_2 is missing, the break leaves id at R.id.iv_icon_2 and the last four
    // lookups are skipped.
    missingId: {
      id = R.id.btn_task;
      TextView btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_icon_1;
      TextView tvIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_icon_2;
      TextView tvIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_icon_3;
      TextView tvIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's ConstraintLayout root.
      return new DialogHideHintBinding((ConstraintLayout) rootView, btnTask, checkbox, ivIcon1,
          ivIcon2, tvIcon1, tvIcon2, tvIcon3, tvTitle);
    }
    // Converts the failing id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // One missing child is enough to abort, so no partly bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
