/*
 * Binds the dialog_create_album layout, whose root is a FrameLayout. bind looks up two TextViews,
 * an EditText, a LinearLayout and an ImageView by id, in that order. It builds the binding only
 * when all five are present. inflate builds the layout first and then hands its root to bind.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class DialogCreateAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnTask;

  @NonNull
  public final EditText etAlbumName;

  @NonNull
  public final LinearLayout flRecharge;

  /**
   * Holds an ImageView, found under id tv_amount_all.
   */
  @NonNull
  public final ImageView tvAmountAll;

  /**
   * The argument order follows the lookup order in bind; only bind calls this, with non-null
   * views.
   */
  private DialogCreateAlbumBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnTask, @NonNull EditText etAlbumName, @NonNull LinearLayout flRecharge,
      @NonNull ImageView tvAmountAll) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnTask = btnTask;
    this.etAlbumName = etAlbumName;
    this.flRecharge = flRecharge;
    this.tvAmountAll = tvAmountAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static DialogCreateAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout root itself, which bind casts; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_create_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAlbumBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // If et_album_name is missing, btn_cancel and btn_task have already resolved, but id is
    // R.id.et_album_name when control leaves the block.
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

      id = R.id.et_album_name;
      EditText etAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (etAlbumName == null) {
        break missingId;
      }

      id = R.id.fl_recharge;
      LinearLayout flRecharge = ViewBindings.findChildViewById(rootView, id);
      if (flRecharge == null) {
        break missingId;
      }

      id = R.id.tv_amount_all;
      ImageView tvAmountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountAll == null) {
        break missingId;
      }

      // The cast is to FrameLayout, so passing bind a root of another type throws
      // ClassCastException.
      return new DialogCreateAlbumBinding((FrameLayout) rootView, btnCancel, btnTask, etAlbumName,
          flRecharge, tvAmountAll);
    }
    // Only the first missing id is named; views after it in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
