/*
 * Collects typed references to the views of the activity_store layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind, which can also be called on an existing root.
 * bind looks up twenty-five required children by id in a fixed order, including an included title
 * layout that gets its own binding. If any child is absent, nothing is built and a
 * NullPointerException names the first missing id. The private constructor stores every view in a
 * final field, so the binding cannot change after creation.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ActivityStoreBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout. A root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a ConstraintLayout despite the fl prefix. The type in bind must match the layout.
   */
  @NonNull
  public final ConstraintLayout flPurchase;

  /**
   * A ConstraintLayout Group helper. Setting its visibility changes the visibility of the views it
   * references.
   */
  @NonNull
  public final Group groupTimer;

  @NonNull
  public final TextView hour;

  /**
   * Bound through LayoutTitleSecondBinding, not the LayoutTitleBinding used by the settings
   * binding. So the included layout must match this second title binding's views.
   */
  @NonNull
  public final LayoutTitleSecondBinding includeTitle;

  /**
   * A TextView despite the iv prefix. Callers set text on it, not an image.
   */
  @NonNull
  public final TextView ivPayTask;

  @NonNull
  public final ImageView ivThreeDaysTag;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView milliseconds;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final RecyclerView rcBenefits;

  @NonNull
  public final RecyclerView rcProduct;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementCancel;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurchaseTitle;

  @NonNull
  public final TextView tvTimer1;

  @NonNull
  public final TextView tvTimer2;

  @NonNull
  public final TextView tvTimer3;

  @NonNull
  public final TextView tvTimer4;

  /**
   * Typed as plain View, so whatever widget carries this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityStoreBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flPurchase, @NonNull Group groupTimer, @NonNull TextView hour,
      @NonNull LayoutTitleSecondBinding includeTitle, @NonNull TextView ivPayTask,
      @NonNull ImageView ivThreeDaysTag, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llMenu, @NonNull TextView milliseconds, @NonNull TextView minutes,
      @NonNull RecyclerView rcBenefits, @NonNull RecyclerView rcProduct,
      @NonNull TextView seconds, @NonNull TextView tvAgreement, @NonNull TextView tvAgreementCancel,
      @NonNull TextView tvAmount, @NonNull TextView tvFeedback, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvPurchaseTitle, @NonNull TextView tvTimer1,
      @NonNull TextView tvTimer2, @NonNull TextView tvTimer3, @NonNull TextView tvTimer4,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.flPurchase = flPurchase;
    this.groupTimer = groupTimer;
    this.hour = hour;
    this.includeTitle = includeTitle;
    this.ivPayTask = ivPayTask;
    this.ivThreeDaysTag = ivThreeDaysTag;
    this.llAgreement = llAgreement;
    this.llMenu = llMenu;
    this.milliseconds = milliseconds;
    this.minutes = minutes;
    this.rcBenefits = rcBenefits;
    this.rcProduct = rcProduct;
    this.seconds = seconds;
    this.tvAgreement = tvAgreement;
    this.tvAgreementCancel = tvAgreementCancel;
    this.tvAmount = tvAmount;
    this.tvFeedback = tvFeedback;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvPurchaseTitle = tvPurchaseTitle;
    this.tvTimer1 = tvTimer1;
    this.tvTimer2 = tvTimer2;
    this.tvTimer3 = tvTimer3;
    this.tvTimer4 = tvTimer4;
    this.viewLine = viewLine;
  }

  /**
   * Returns the FrameLayout root that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false here because inflate would otherwise return the parent instead
    // of this layout's root. When attachToParent is true, addView attaches the root, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. A break therefore exits with id pointing at the
    // missing view. A successful run returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.fl_purchase;
      ConstraintLayout flPurchase = ViewBindings.findChildViewById(rootView, id);
      if (flPurchase == null) {
        break missingId;
      }

      id = R.id.group_timer;
      Group groupTimer = ViewBindings.findChildViewById(rootView, id);
      if (groupTimer == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // The included title is looked up as a plain View first, then wrapped in its own binding
      // just below.
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is created even if a later
      // view is absent and bind throws.
      LayoutTitleSecondBinding binding_includeTitle = LayoutTitleSecondBinding.bind(includeTitle);

      id = R.id.iv_pay_task;
      TextView ivPayTask = ViewBindings.findChildViewById(rootView, id);
      if (ivPayTask == null) {
        break missingId;
      }

      id = R.id.iv_three_days_tag;
      ImageView ivThreeDaysTag = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeDaysTag == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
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

      // Lookups follow id-name order: rc_benefits is searched before rc_product, and tv_timer_1
      // through tv_timer_4 run in that order. If both rc_benefits and tv_timer_2 are missing, the
      // message names rc_benefits.
      id = R.id.rc_benefits;
      RecyclerView rcBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rcBenefits == null) {
        break missingId;
      }

      id = R.id.rc_product;
      RecyclerView rcProduct = ViewBindings.findChildViewById(rootView, id);
      if (rcProduct == null) {
        break missingId;
      }

      id = R.id.seconds;
      TextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_cancel;
      TextView tvAgreementCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementCancel == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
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

      id = R.id.tv_purchase_title;
      TextView tvPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTitle == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. All twenty-five
      // are checked for null above, which the @NonNull fields rely on.
      return new ActivityStoreBinding((FrameLayout) rootView, flPurchase, groupTimer, hour,
          binding_includeTitle, ivPayTask, ivThreeDaysTag, llAgreement, llMenu, milliseconds,
          minutes, rcBenefits, rcProduct, seconds, tvAgreement, tvAgreementCancel, tvAmount,
          tvFeedback, tvOriginPrice, tvPrice, tvPurchaseTitle, tvTimer1, tvTimer2, tvTimer3,
          tvTimer4, viewLine);
    }
    // Converts the failing numeric id into its package:type/entry resource name, so the message
    // shows, for example, a name ending in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
