/*
 * Binds the dialog_file_func layout, whose ConstraintLayout root has one required child, the
 * RecyclerView rc_func. inflate builds the layout and calls bind. bind throws, naming rc_func, if
 * that child is absent, and otherwise wraps the root and the RecyclerView.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class DialogFileFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once a binding exists, since bind will not construct one without it.
   */
  @NonNull
  public final RecyclerView rcFunc;

  private DialogFileFuncBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcFunc) {
    this.rootView = rootView;
    this.rcFunc = rcFunc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent, so bind receives the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.dialog_file_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileFuncBinding bind(@NonNull View rootView) {
    // Resolves the required child; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.rc_func;
      RecyclerView rcFunc = ViewBindings.findChildViewById(rootView, id);
      if (rcFunc == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new DialogFileFuncBinding((ConstraintLayout) rootView, rcFunc);
    }
    // Only the rc_func lookup can break out of the block, so the message here always names
    // rc_func.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
