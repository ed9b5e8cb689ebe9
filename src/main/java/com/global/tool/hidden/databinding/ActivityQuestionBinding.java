package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.tool.hidden.R;

/**
 * View binding of R.layout.activity_question, in the form of the generated bindings.
 */
@SuppressWarnings("ALL")
public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding includeTitle;

  @NonNull
  public final ImageView ivTeachHide;

  @NonNull
  public final ImageView ivTeachWechat;

  @NonNull
  public final RecyclerView rcQuestion;

  private ActivityQuestionBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBinding includeTitle, @NonNull ImageView ivTeachHide, @NonNull ImageView ivTeachWechat, @NonNull RecyclerView rcQuestion) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivTeachHide = ivTeachHide;
    this.ivTeachWechat = ivTeachWechat;
    this.rcQuestion = rcQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_includeTitle = LayoutTitleBinding.bind(includeTitle);

      id = R.id.iv_teach_hide;
      ImageView ivTeachHide = ViewBindings.findChildViewById(rootView, id);
      if (ivTeachHide == null) {
        break missingId;
      }

      id = R.id.iv_teach_wechat;
      ImageView ivTeachWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivTeachWechat == null) {
        break missingId;
      }

      id = R.id.rc_question;
      RecyclerView rcQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rcQuestion == null) {
        break missingId;
      }
      return new ActivityQuestionBinding((LinearLayout) rootView, binding_includeTitle, ivTeachHide, ivTeachWechat, rcQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
