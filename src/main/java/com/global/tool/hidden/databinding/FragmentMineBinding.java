/*
 * Maps the fragment_mine layout, whose root is a SmartRefreshLayout, to typed fields. inflate
 * passes the inflated root to bind, which checks each required id in order and throws a
 * NullPointerException naming the first one that is absent. Seven of the fields are themselves
 * bindings for included layouts. bind finds each include's root by id and hands it to that
 * layout's own bind, so the views inside an include are resolved there. The root also serves as
 * refreshLayout, so refreshLayout and getRoot return the same object.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The same object as refreshLayout, since both are cast from the one view passed to bind.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout flMember;

  @NonNull
  public final FrameLayout flNotice;

  /**
   * Holds the binding built from the included layout's root, not the view itself. The other
   * include fields below follow the same pattern.
   */
  @NonNull
  public final LayoutFunctionAboutUsBinding includeFunctionAboutUs;

  @NonNull
  public final LayoutFunctionClearBinding includeFunctionClear;

  @NonNull
  public final LayoutFunctionContactBinding includeFunctionContact;

  @NonNull
  public final LayoutFunctionFeedbackBinding includeFunctionFeedback;

  @NonNull
  public final LayoutFunctionPolicyBinding includeFunctionPolicy;

  @NonNull
  public final LayoutFunctionTermsBinding includeFunctionTerms;

  @NonNull
  public final LayoutFunctionUpdateBinding includeFunctionUpdate;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Not looked up by id. bind assigns the root itself here, so the layout's outer element is the
   * refresh container.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMemberContent;

  @NonNull
  public final TextView tvMemberTask;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvUid;

  /**
   * Receives the nested bindings already built, so construction itself cannot fail.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView, @NonNull FrameLayout flMember,
      @NonNull FrameLayout flNotice, @NonNull LayoutFunctionAboutUsBinding includeFunctionAboutUs,
      @NonNull LayoutFunctionClearBinding includeFunctionClear,
      @NonNull LayoutFunctionContactBinding includeFunctionContact,
      @NonNull LayoutFunctionFeedbackBinding includeFunctionFeedback,
      @NonNull LayoutFunctionPolicyBinding includeFunctionPolicy,
      @NonNull LayoutFunctionTermsBinding includeFunctionTerms,
      @NonNull LayoutFunctionUpdateBinding includeFunctionUpdate, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMember, @NonNull ImageView ivSetting,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvMemberContent,
      @NonNull TextView tvMemberTask, @NonNull TextView tvMemberTitle, @NonNull TextView tvName,
      @NonNull TextView tvNotice, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.flMember = flMember;
    this.flNotice = flNotice;
    this.includeFunctionAboutUs = includeFunctionAboutUs;
    this.includeFunctionClear = includeFunctionClear;
    this.includeFunctionContact = includeFunctionContact;
    this.includeFunctionFeedback = includeFunctionFeedback;
    this.includeFunctionPolicy = includeFunctionPolicy;
    this.includeFunctionTerms = includeFunctionTerms;
    this.includeFunctionUpdate = includeFunctionUpdate;
    this.ivAvatar = ivAvatar;
    this.ivMember = ivMember;
    this.ivSetting = ivSetting;
    this.refreshLayout = refreshLayout;
    this.tvMemberContent = tvMemberContent;
    this.tvMemberTask = tvMemberTask;
    this.tvMemberTitle = tvMemberTitle;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvUid = tvUid;
  }

  /**
   * Returns the SmartRefreshLayout root, the same reference as refreshLayout.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for layout params. The caller adds the returned root where
   * it needs it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent supplies layout params while bind
    // still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any required id that is missing stops the bind before a binding is built, so a partially
   * filled instance is never returned.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id holds the id being checked at each step. If fl_member and fl_notice are present but
      // include_function_about_us is not, id is R.id.include_function_about_us at the break.
      id = R.id.fl_member;
      FrameLayout flMember = ViewBindings.findChildViewById(rootView, id);
      if (flMember == null) {
        break missingId;
      }

      id = R.id.fl_notice;
      FrameLayout flNotice = ViewBindings.findChildViewById(rootView, id);
      if (flNotice == null) {
        break missingId;
      }

      id = R.id.include_function_about_us;
      // Looked up as a plain View because only its presence is checked at this level. Its typed
      // children are resolved by the nested bind.
      View includeFunctionAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (includeFunctionAboutUs == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found and before later ids are checked.
      // Anything it raises therefore surfaces ahead of any missing id further down.
      LayoutFunctionAboutUsBinding binding_includeFunctionAboutUs = LayoutFunctionAboutUsBinding.bind(includeFunctionAboutUs);

      id = R.id.include_function_clear;
      View includeFunctionClear = ViewBindings.findChildViewById(rootView, id);
      if (includeFunctionClear == null) {
        break missingId;
      }
      LayoutFunctionClearBinding binding_includeFunctionClear = LayoutFunctionClearBinding.bind(includeFunctionClear);

      id = R.id.include_function_contact;
      View includeFunctionContact = ViewBindings.findChildViewById(rootView, id);
      if (includeFunctionContact == null) {
        break missingId;
      }
      LayoutFunctionContactBinding binding_includeFunctionContact = LayoutFunctionContactBinding.bind(includeFunctionContact);

      id = R.id.include_function_feedback;
      View includeFunctionFeedback = ViewBindings.findChildViewById(rootView, id);
      if (includeFunctionFeedback == null) {
        break missingId;
      }
      LayoutFunctionFeedbackBinding binding_includeFunctionFeedback = LayoutFunctionFeedbackBinding.bind(includeFunctionFeedback);

      id = R.id.include_function_policy;
      View includeFunctionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (includeFunctionPolicy == null) {
        break missingId;
      }
      LayoutFunctionPolicyBinding binding_includeFunctionPolicy = LayoutFunctionPolicyBinding.bind(includeFunctionPolicy);

      id = R.id.include_function_terms;
      View includeFunctionTerms = ViewBindings.findChildViewById(rootView, id);
      if (includeFunctionTerms == null) {
        break missingId;
      }
      LayoutFunctionTermsBinding binding_includeFunctionTerms = LayoutFunctionTermsBinding.bind(includeFunctionTerms);

      id = R.id.include_function_update;
      View includeFunctionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (includeFunctionUpdate == null) {
        break missingId;
      }
      // The last of the seven include steps, each of which finds the include by id and then binds
      // it.
      LayoutFunctionUpdateBinding binding_includeFunctionUpdate = LayoutFunctionUpdateBinding.bind(includeFunctionUpdate);

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_member;
      ImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // No lookup and no break. The root is taken as the refresh layout directly, so this step
      // cannot fail on a missing id, only on the cast if the root is another class.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_member_content;
      TextView tvMemberContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberContent == null) {
        break missingId;
      }

      id = R.id.tv_member_task;
      TextView tvMemberTask = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTask == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as refreshLayout, so both fields refer to
      // the one view.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, flMember, flNotice,
          binding_includeFunctionAboutUs, binding_includeFunctionClear, binding_includeFunctionContact,
          binding_includeFunctionFeedback, binding_includeFunctionPolicy, binding_includeFunctionTerms,
          binding_includeFunctionUpdate, ivAvatar, ivMember, ivSetting, refreshLayout, tvMemberContent,
          tvMemberTask, tvMemberTitle, tvName, tvNotice, tvUid);
    }
    // Converts the failing int id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
