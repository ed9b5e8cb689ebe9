/*
 * Wraps the fragment_box layout, exposing an ImageView, a LinearLayout, two RecyclerViews, and two
 * TextViews under a NestedScrollView root. Either inflate method builds the tree and delegates to
 * bind, and code that already holds the inflated root can call bind itself. bind resolves the six
 * children in a fixed order and throws on the first one absent, so callers get either a fully
 * populated binding or an exception naming the missing resource.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class FragmentBoxBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBanner;

  /**
   * This field and rcFunc hold separate RecyclerViews, found under the ids rc_encrypt and rc_func.
   */
  @NonNull
  public final RecyclerView rcEncrypt;

  @NonNull
  public final RecyclerView rcFunc;

  @NonNull
  public final TextView tvMemberContent;

  @NonNull
  public final TextView tvMemberTitle;

  /**
   * Only bind calls this, after each child has passed its null check.
   */
  private FragmentBoxBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivVip,
      @NonNull LinearLayout llBanner, @NonNull RecyclerView rcEncrypt, @NonNull RecyclerView rcFunc,
      @NonNull TextView tvMemberContent, @NonNull TextView tvMemberTitle) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.llBanner = llBanner;
    this.rcEncrypt = rcEncrypt;
    this.rcFunc = rcFunc;
    this.tvMemberContent = tvMemberContent;
    this.tvMemberTitle = tvMemberTitle;
  }

  /**
   * Returns the scrolling root as NestedScrollView so callers can use its scroll API without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the new root rather than the parent; a non-null parent
    // supplies layout params only.
    View root = inflater.inflate(R.layout.fragment_box, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoxBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_vip, ll_banner, rc_encrypt, rc_func, tv_member_content, tv_member_title.
    // Example: if rc_func is absent, the first three succeed and id holds R.id.rc_func when the
    // break occurs.
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      LinearLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.rc_encrypt;
      RecyclerView rcEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (rcEncrypt == null) {
        break missingId;
      }

      id = R.id.rc_func;
      RecyclerView rcFunc = ViewBindings.findChildViewById(rootView, id);
      if (rcFunc == null) {
        break missingId;
      }

      id = R.id.tv_member_content;
      TextView tvMemberContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberContent == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or the cast throws ClassCastException.
      return new FragmentBoxBinding((NestedScrollView) rootView, ivVip, llBanner, rcEncrypt, rcFunc,
          tvMemberContent, tvMemberTitle);
    }
    // Reached only by a break, and the message names the resource that id held at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
