/*
 * Gives typed access to the views of the activity_start layout, whose root is a FrameLayout.
 * inflate hands the freshly inflated root to bind, or a caller passes an existing root to bind
 * directly. bind fetches fifteen child views by id and returns a binding only when every one
 * exists. Otherwise it reports the first missing id, in lookup order, through a
 * NullPointerException. After construction all fields are final, so the binding is a fixed
 * snapshot of those views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * Cast from the view given to bind. A root that is not a FrameLayout throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgOne;

  @NonNull
  public final ImageView ivBgTwo;

  @NonNull
  public final LinearLayout llStep;

  /**
   * Declared as a FrameLayout even though the neighbouring step containers are LinearLayouts.
   * Changing the view type in the layout means changing it here and in bind.
   */
  @NonNull
  public final FrameLayout llStepOne;

  @NonNull
  public final LinearLayout llStepTwo;

  @NonNull
  public final RecyclerView rcApp;

  @NonNull
  public final RecyclerView rcChat;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvJump;

  /**
   * Unlike the other tv fields, this one is an EditText, so callers can read typed input from it.
   */
  @NonNull
  public final EditText tvNumber;

  @NonNull
  public final TextView tvNumberFirst;

  @NonNull
  public final TextView tvNumberFourth;

  @NonNull
  public final TextView tvNumberSecond;

  @NonNull
  public final TextView tvNumberThird;

  @NonNull
  public final TextView tvTask;

  /**
   * Private; only bind calls it, after confirming that none of the fifteen views is null.
   */
  private ActivityStartBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgOne,
      @NonNull ImageView ivBgTwo, @NonNull LinearLayout llStep, @NonNull FrameLayout llStepOne,
      @NonNull LinearLayout llStepTwo, @NonNull RecyclerView rcApp, @NonNull RecyclerView rcChat,
      @NonNull FrameLayout splashContainer, @NonNull TextView tvJump, @NonNull EditText tvNumber,
      @NonNull TextView tvNumberFirst, @NonNull TextView tvNumberFourth,
      @NonNull TextView tvNumberSecond, @NonNull TextView tvNumberThird, @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.ivBgOne = ivBgOne;
    this.ivBgTwo = ivBgTwo;
    this.llStep = llStep;
    this.llStepOne = llStepOne;
    this.llStepTwo = llStepTwo;
    this.rcApp = rcApp;
    this.rcChat = rcChat;
    this.splashContainer = splashContainer;
    this.tvJump = tvJump;
    this.tvNumber = tvNumber;
    this.tvNumberFirst = tvNumberFirst;
    this.tvNumberFourth = tvNumberFourth;
    this.tvNumberSecond = tvNumberSecond;
    this.tvNumberThird = tvNumberThird;
    this.tvTask = tvTask;
  }

  /**
   * Returns the same root view bind received, typed as FrameLayout for callers.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload. The root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root and not the parent.
    // Attaching, when asked for, happens through addView. A true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break is the single failure path. id always names the lookup that
    // failed because it is set before each search.
    missingId: {
      id = R.id.iv_bg_one;
      ImageView ivBgOne = ViewBindings.findChildViewById(rootView, id);
      if (ivBgOne == null) {
        break missingId;
      }

      id = R.id.iv_bg_two;
      ImageView ivBgTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTwo == null) {
        break missingId;
      }

      id = R.id.ll_step;
      LinearLayout llStep = ViewBindings.findChildViewById(rootView, id);
      if (llStep == null) {
        break missingId;
      }

      id = R.id.ll_step_one;
      FrameLayout llStepOne = ViewBindings.findChildViewById(rootView, id);
      if (llStepOne == null) {
        break missingId;
      }

      id = R.id.ll_step_two;
      LinearLayout llStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (llStepTwo == null) {
        break missingId;
      }

      id = R.id.rc_app;
      RecyclerView rcApp = ViewBindings.findChildViewById(rootView, id);
      if (rcApp == null) {
        break missingId;
      }

      id = R.id.rc_chat;
      RecyclerView rcChat = ViewBindings.findChildViewById(rootView, id);
      if (rcChat == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_number;
      EditText tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The lookups go in id-name order, not numeric order: tv_number_fourth is checked before
      // tv_number_second. So if both are missing, the exception names tv_number_fourth.
      id = R.id.tv_number_first;
      TextView tvNumberFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFirst == null) {
        break missingId;
      }

      id = R.id.tv_number_fourth;
      TextView tvNumberFourth = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFourth == null) {
        break missingId;
      }

      id = R.id.tv_number_second;
      TextView tvNumberSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSecond == null) {
        break missingId;
      }

      id = R.id.tv_number_third;
      TextView tvNumberThird = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberThird == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      return new ActivityStartBinding((FrameLayout) rootView, ivBgOne, ivBgTwo, llStep, llStepOne,
          llStepTwo, rcApp, rcChat, splashContainer, tvJump, tvNumber, tvNumberFirst,
          tvNumberFourth, tvNumberSecond, tvNumberThird, tvTask);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
