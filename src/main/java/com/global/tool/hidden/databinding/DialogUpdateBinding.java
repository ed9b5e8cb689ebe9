/*
 * Wraps the dialog_update layout, exposing a Button, an ImageView, a ContentLoadingProgressBar,
 * and three TextViews under a FrameLayout root. The inflate methods build the tree and pass its
 * root to bind, which checks each child in turn and throws on the first one absent. Only a
 * complete set of six children yields an instance, since the constructor is private and bind is
 * its only caller.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Typed as ContentLoadingProgressBar, so the view under id progress must be that class or a
   * subclass.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateVersionCode;

  /**
   * Receives views already checked by bind and performs no validation itself.
   */
  private DialogUpdateBinding(@NonNull FrameLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView ivCancel, @NonNull ContentLoadingProgressBar progress,
      @NonNull TextView updateContent, @NonNull TextView updateTitle,
      @NonNull TextView updateVersionCode) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivCancel = ivCancel;
    this.progress = progress;
    this.updateContent = updateContent;
    this.updateTitle = updateTitle;
    this.updateVersionCode = updateVersionCode;
  }

  /**
   * Returns the root as a FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachToRoot so it returns the inflated root, not the parent,
    // and bind can read children from it.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which child it failed on.
    int id;
    // Checks run btn_update, iv_cancel, progress, update_content, update_title,
    // update_version_code. Example: if progress and update_title are both absent, the break
    // happens at progress, and update_title is never looked up.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.update_version_code;
      TextView updateVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionCode == null) {
        break missingId;
      }

      // Needs the layout root to be a FrameLayout, or the cast throws ClassCastException.
      return new DialogUpdateBinding((FrameLayout) rootView, btnUpdate, ivCancel, progress,
          updateContent, updateTitle, updateVersionCode);
    }
    // Resolves id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
