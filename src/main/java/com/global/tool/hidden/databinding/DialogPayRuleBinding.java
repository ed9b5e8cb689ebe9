/*
 * Wraps the dialog_pay_rule layout, exposing an ImageView and ten TextViews under a
 * ConstraintLayout root. Both inflate methods build the view tree and pass its root to bind, and
 * callers that already hold an inflated root can call bind themselves. bind resolves the eleven
 * children one by one and builds the object only after all of them are found. A missing child
 * aborts with an exception naming it, so callers never receive a partly filled instance.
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

/**
 * Field names follow the layout ids as they stand, so renaming an id in the layout renames its
 * field here.
 */
public final class DialogPayRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvDateOne;

  @NonNull
  public final TextView tvDateThree;

  @NonNull
  public final TextView tvDateTwo;

  @NonNull
  public final TextView tvFirstDes;

  @NonNull
  public final TextView tvNextDateDes;

  @NonNull
  public final TextView tvTask;

  /**
   * Private, so instances come only from bind after all eleven lookups succeed.
   */
  private DialogPayRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView8, @NonNull TextView tvDateOne, @NonNull TextView tvDateThree,
      @NonNull TextView tvDateTwo, @NonNull TextView tvFirstDes, @NonNull TextView tvNextDateDes,
      @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.tvDateOne = tvDateOne;
    this.tvDateThree = tvDateThree;
    this.tvDateTwo = tvDateTwo;
    this.tvFirstDes = tvFirstDes;
    this.tvNextDateDes = tvNextDateDes;
    this.tvTask = tvTask;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers can reach constraint-specific APIs
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends the root its layout params without attaching it, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_pay_rule, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayRuleBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the child that failed.
    int id;
    // Lookups run in the fixed order written below, and the first failure ends the block. Example:
    // if both tv_date_two and tv_task are absent, control leaves at tv_date_two and tv_task is
    // never checked.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_date_one;
      TextView tvDateOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOne == null) {
        break missingId;
      }

      id = R.id.tv_date_three;
      TextView tvDateThree = ViewBindings.findChildViewById(rootView, id);
      if (tvDateThree == null) {
        break missingId;
      }

      id = R.id.tv_date_two;
      TextView tvDateTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTwo == null) {
        break missingId;
      }

      id = R.id.tv_first_des;
      TextView tvFirstDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDes == null) {
        break missingId;
      }

      id = R.id.tv_next_date_des;
      TextView tvNextDateDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNextDateDes == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogPayRuleBinding((ConstraintLayout) rootView, imageView, textView, textView5,
          textView6, textView8, tvDateOne, tvDateThree, tvDateTwo, tvFirstDes, tvNextDateDes,
          tvTask);
    }
    // Turns the numeric id into its full resource name so the exception reads as text instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
