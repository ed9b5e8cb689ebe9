/*
 * Binds the dialog_click_hint layout. inflate builds it and calls bind, which finds btn_task,
 * iv_icon_1 and tv_icon_1 by id and builds the binding only when all three exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class DialogClickHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTask;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final TextView tvIcon1;

  /**
   * Reached only from bind, once all three lookups have succeeded.
   */
  private DialogClickHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTask,
      @NonNull ImageView ivIcon1, @NonNull TextView tvIcon1) {
    this.rootView = rootView;
    this.btnTask = btnTask;
    this.ivIcon1 = ivIcon1;
    this.tvIcon1 = tvIcon1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClickHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it receives addView.
   */
  @NonNull
  public static DialogClickHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself rather than parent, which is what bind
    // needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_click_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickHintBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // If iv_icon_1 is missing, for example, id equals R.id.iv_icon_1 at the break and tv_icon_1 is
    // never looked up.
    missingId: {
      id = R.id.btn_task;
      TextView btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_icon_1;
      TextView tvIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon1 == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, the root type of this layout.
      return new DialogClickHintBinding((ConstraintLayout) rootView, btnTask, ivIcon1, tvIcon1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
