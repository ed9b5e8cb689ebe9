/*
 * Gives typed access to the views of the dialog_benefit layout. Either inflate overload builds the
 * layout and hands its root to bind, or a caller passes an already inflated root straight to bind.
 * bind looks up fifteen child views by id and only when all of them are present builds the binding
 * through the private constructor. Each field is final, so it refers to the same view for the life
 * of the binding, and getRoot returns the ConstraintLayout that bind received.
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

public final class DialogBenefitBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buy;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg1;

  @NonNull
  public final TextView milliseconds;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTimer1;

  @NonNull
  public final TextView tvTimer2;

  @NonNull
  public final TextView tvTimer3;

  @NonNull
  public final TextView tvTimer4;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field starts out null; the
   * argument order must match the call in bind.
   */
  private DialogBenefitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buy,
      @NonNull ImageView cancel, @NonNull TextView hour, @NonNull ImageView ivBg,
      @NonNull ImageView ivBg1, @NonNull TextView milliseconds, @NonNull TextView minutes,
      @NonNull TextView seconds, @NonNull TextView tv1, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvTimer1, @NonNull TextView tvTimer2,
      @NonNull TextView tvTimer3, @NonNull TextView tvTimer4) {
    this.rootView = rootView;
    this.buy = buy;
    this.cancel = cancel;
    this.hour = hour;
    this.ivBg = ivBg;
    this.ivBg1 = ivBg1;
    this.milliseconds = milliseconds;
    this.minutes = minutes;
    this.seconds = seconds;
    this.tv1 = tv1;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvTimer1 = tvTimer1;
    this.tvTimer2 = tvTimer2;
    this.tvTimer3 = tvTimer3;
    this.tvTimer4 = tvTimer4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and the root gets no layout
   * params from a container.
   */
  @NonNull
  public static DialogBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root (with true, LayoutInflater
    // would return parent instead), while a non-null parent still supplies layout params;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBenefitBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found,
    // and later lookups are skipped; for example, if buy, cancel and hour resolve but iv_bg does
    // not, id equals R.id.iv_bg when control reaches the throw.
    missingId: {
      id = R.id.buy;
      ImageView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_1;
      ImageView ivBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.milliseconds;
      TextView milliseconds = ViewBindings.findChildViewById(rootView, id);
      if (milliseconds == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_timer_1;
      TextView tvTimer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer1 == null) {
        break missingId;
      }

      id = R.id.tv_timer_2;
      TextView tvTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer2 == null) {
        break missingId;
      }

      id = R.id.tv_timer_3;
      TextView tvTimer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer3 == null) {
        break missingId;
      }

      id = R.id.tv_timer_4;
      TextView tvTimer4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer4 == null) {
        break missingId;
      }

      // The cast assumes rootView is the ConstraintLayout root of dialog_benefit; a root of any
      // other type throws ClassCastException here.
      return new DialogBenefitBinding((ConstraintLayout) rootView, buy, cancel, hour, ivBg, ivBg1,
          milliseconds, minutes, seconds, tv1, tvOriginPrice, tvPrice, tvTimer1, tvTimer2, tvTimer3,
          tvTimer4);
    }
    // getResourceName turns the int id into its package:type/entry name so the message can name
    // the missing view; it throws Resources.NotFoundException for an id those resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    // A single missing child aborts the whole binding, so no partly filled instance is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
