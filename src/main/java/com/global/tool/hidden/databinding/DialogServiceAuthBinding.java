/*
 * Wraps the dialog_service_auth layout, exposing five TextViews and an AppCompatCheckBox under a
 * FrameLayout root. Callers inflate through either inflate method, which passes the new root to
 * bind, or bind an existing root directly. bind looks up the six children in a fixed order and
 * stops at the first absent one with an exception naming its resource. Because the constructor is
 * private, any instance it returns has all six child references set.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class DialogServiceAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agree;

  /**
   * Typed as AppCompatCheckBox, so the view under id check must be that class or a subclass.
   */
  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final TextView privacyAgreement;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView serviceTitle;

  @NonNull
  public final TextView userAgreement;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private DialogServiceAuthBinding(@NonNull FrameLayout rootView, @NonNull TextView agree,
      @NonNull AppCompatCheckBox check, @NonNull TextView privacyAgreement,
      @NonNull TextView refuse, @NonNull TextView serviceTitle, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.agree = agree;
    this.check = check;
    this.privacyAgreement = privacyAgreement;
    this.refuse = refuse;
    this.serviceTitle = serviceTitle;
    this.userAgreement = userAgreement;
  }

  /**
   * Gives callers the FrameLayout root as its concrete type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout root itself, which bind expects; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_service_auth, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceAuthBinding bind(@NonNull View rootView) {
    int id;
    // Order is agree, check, privacy_agreement, refuse, service_title, user_agreement. Example:
    // with refuse absent, agree through privacy_agreement succeed, the fourth lookup returns null,
    // and the exception names refuse.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      TextView privacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreement == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new DialogServiceAuthBinding((FrameLayout) rootView, agree, check, privacyAgreement,
          refuse, serviceTitle, userAgreement);
    }
    // id still holds the value set just before the failed lookup, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
