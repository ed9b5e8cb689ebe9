/*
 * Maps the fragment_home layout's views to typed fields so callers can use them without repeated
 * id lookups. Each inflate overload inflates the layout and passes its root to bind. bind looks up
 * all eighteen required children by id, in a fixed order, and builds the instance only when every
 * one is found. The first absent id makes bind throw a NullPointerException that names that id, so
 * a layout edit that drops or renames a view fails at bind time, not at first use. The root is
 * cast to LinearLayout, so the layout's outer element must be one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;
import com.global.tool.hidden.ui.self.FadeInTextView;

/**
 * Holds the root and one final reference per bound view. Instances come only from bind, since the
 * constructor is private.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. Callers attach or detach the whole tree through that method rather than
   * through this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's FadeInTextView. If a view of another class sits under that id, the
   * assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final FadeInTextView fade;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final LinearLayout llFreeTime;

  @NonNull
  public final LinearLayout llUpMember;

  @NonNull
  public final RecyclerView rcApp;

  @NonNull
  public final RecyclerView rcFunc;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberContent;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideo;

  /**
   * Stores the views exactly as bind found them and does no checking of its own, which is why bind
   * is the only way to create an instance.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull FadeInTextView fade,
      @NonNull ImageView ivCourse, @NonNull ImageView ivVip, @NonNull LinearLayout llBanner,
      @NonNull LinearLayout llFreeTime, @NonNull LinearLayout llUpMember,
      @NonNull RecyclerView rcApp, @NonNull RecyclerView rcFunc, @NonNull TextView tvAlbum,
      @NonNull TextView tvApp, @NonNull TextView tvAudio, @NonNull TextView tvDoc,
      @NonNull TextView tvMember, @NonNull TextView tvMemberContent, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvNotice, @NonNull TextView tvTime, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.fade = fade;
    this.ivCourse = ivCourse;
    this.ivVip = ivVip;
    this.llBanner = llBanner;
    this.llFreeTime = llFreeTime;
    this.llUpMember = llUpMember;
    this.rcApp = rcApp;
    this.rcFunc = rcFunc;
    this.tvAlbum = tvAlbum;
    this.tvApp = tvApp;
    this.tvAudio = tvAudio;
    this.tvDoc = tvDoc;
    this.tvMember = tvMember;
    this.tvMemberContent = tvMemberContent;
    this.tvMemberTitle = tvMemberTitle;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
    this.tvVideo = tvVideo;
  }

  /**
   * Returns the LinearLayout passed to bind, narrowed from the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no container to resolve
   * against and the view is left detached for the caller to add.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false, so the parent only supplies layout params.
    // Attaching by hand below ensures bind receives the layout's own root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, such as one a fragment inflated itself. All
   * children are checked before the root is cast.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup so that after a break it still holds the id that failed.
      // For example, if fade and iv_course exist but iv_vip does not, id is R.id.iv_vip when
      // control leaves the block.
      id = R.id.fade;
      FadeInTextView fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.iv_course;
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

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

      id = R.id.ll_free_time;
      LinearLayout llFreeTime = ViewBindings.findChildViewById(rootView, id);
      if (llFreeTime == null) {
        break missingId;
      }

      id = R.id.ll_up_member;
      LinearLayout llUpMember = ViewBindings.findChildViewById(rootView, id);
      if (llUpMember == null) {
        break missingId;
      }

      id = R.id.rc_app;
      RecyclerView rcApp = ViewBindings.findChildViewById(rootView, id);
      if (rcApp == null) {
        break missingId;
      }

      id = R.id.rc_func;
      RecyclerView rcFunc = ViewBindings.findChildViewById(rootView, id);
      if (rcFunc == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_doc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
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

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root cast happens here, after the
      // child checks.
      return new FragmentHomeBinding((LinearLayout) rootView, fade, ivCourse, ivVip, llBanner,
          llFreeTime, llUpMember, rcApp, rcFunc, tvAlbum, tvApp, tvAudio, tvDoc, tvMember,
          tvMemberContent, tvMemberTitle, tvNotice, tvTime, tvVideo);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a binding with a null field, so every public field of a
    // returned instance is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
