/*
 * Binds the dialog_copy_hint layout: a ConstraintLayout root holding a TextView for btn_task, an
 * AppCompatCheckBox and three more TextViews. The inflate overloads build the layout and pass its
 * root to bind. bind resolves the five children in a fixed order and returns a binding only if
 * every one is found; otherwise it throws, naming the first absent id.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class DialogCopyHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTask;

  /**
   * Typed as AppCompatCheckBox, so the view with id checkbox must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView tvIcon2;

  @NonNull
  public final TextView tvIcon3;

  @NonNull
  public final TextView tvTitle;

  private DialogCopyHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTask,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView tvIcon2, @NonNull TextView tvIcon3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnTask = btnTask;
    this.checkbox = checkbox;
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
   * Same as inflate(inflater, null, false): nothing is attached, and the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static DialogCopyHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view stays the layout root that bind casts, rather than parent.
    View root = inflater.inflate(R.layout.dialog_copy_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyHintBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in the order btn_task, checkbox, tv_icon_2, tv_icon_3, tv_title; if checkbox is
    // absent, the break leaves id at R.id.checkbox and the last three are never tried.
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
      return new DialogCopyHintBinding((ConstraintLayout) rootView, btnTask, checkbox, tvIcon2,
          tvIcon3, tvTitle);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
