/*
 * Holds typed references to the views of the activity_setting layout, so callers reach each view
 * through a field instead of repeated lookups. Both inflate methods end in bind, and bind can also
 * take a root that was inflated elsewhere. bind looks up every required child by id in a fixed
 * order and builds the object only when all of them are found. The first absent id ends the search
 * and is named in a thrown NullPointerException.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to LinearLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flLogout;

  @NonNull
  public final FrameLayout flUnregister;

  /**
   * A nested binding built from the view found under include_title, not a plain view reference.
   */
  @NonNull
  public final LayoutTitleBinding includeTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFastSwitch;

  @NonNull
  public final ImageView ivFloatSwitch;

  @NonNull
  public final ImageView ivLaunchSwitch;

  @NonNull
  public final ImageView ivNoticeSwitch;

  @NonNull
  public final ImageView ivUpdateSwitch;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flLogout, @NonNull FrameLayout flUnregister,
      @NonNull LayoutTitleBinding includeTitle, @NonNull ImageView ivDelete,
      @NonNull ImageView ivFastSwitch, @NonNull ImageView ivFloatSwitch,
      @NonNull ImageView ivLaunchSwitch, @NonNull ImageView ivNoticeSwitch,
      @NonNull ImageView ivUpdateSwitch) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.flLogout = flLogout;
    this.flUnregister = flUnregister;
    this.includeTitle = includeTitle;
    this.ivDelete = ivDelete;
    this.ivFastSwitch = ivFastSwitch;
    this.ivFloatSwitch = ivFloatSwitch;
    this.ivLaunchSwitch = ivLaunchSwitch;
    this.ivNoticeSwitch = ivNoticeSwitch;
    this.ivUpdateSwitch = ivUpdateSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to inflate would return the parent rather than the inflated root, and bind
    // needs the root. So attaching is left to addView below, and the parent is still passed so its
    // layout params apply. A true flag with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break leaves the id of the missing view behind. On
    // success the return exits before the throw below.
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_logout;
      FrameLayout flLogout = ViewBindings.findChildViewById(rootView, id);
      if (flLogout == null) {
        break missingId;
      }

      id = R.id.fl_unregister;
      FrameLayout flUnregister = ViewBindings.findChildViewById(rootView, id);
      if (flUnregister == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // This runs before the later lookups, so the nested binding is built even if bind later
      // throws.
      LayoutTitleBinding binding_includeTitle = LayoutTitleBinding.bind(includeTitle);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_fast_switch;
      ImageView ivFastSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFastSwitch == null) {
        break missingId;
      }

      id = R.id.iv_float_switch;
      ImageView ivFloatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatSwitch == null) {
        break missingId;
      }

      id = R.id.iv_launch_switch;
      ImageView ivLaunchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLaunchSwitch == null) {
        break missingId;
      }

      id = R.id.iv_notice_switch;
      ImageView ivNoticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_update_switch;
      ImageView ivUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateSwitch == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, flDelete, flLogout, flUnregister,
          binding_includeTitle, ivDelete, ivFastSwitch, ivFloatSwitch, ivLaunchSwitch,
          ivNoticeSwitch, ivUpdateSwitch);
    }
    // Turns the numeric id into a readable name, for example one ending in id/iv_delete when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
