/*
 * Binds the activity_custom_service layout, whose root is a FrameLayout. inflate produces the
 * tree, bind resolves four views and one include by ID, and the resulting holder exposes them as
 * non-null final fields. Unlike the layouts bound with LayoutTitleBinding, the include here is
 * wrapped by LayoutTitleSecondBinding, and the first lookup is fl_subscribe rather than the title.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ActivityCustomServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayout even though its ID starts with fl_. bind assigns the lookup result
   * straight to that type, so the view in the layout must be a LinearLayout or a
   * ClassCastException follows.
   */
  @NonNull
  public final LinearLayout flSubscribe;

  /**
   * Holds a LayoutTitleSecondBinding built from the included subtree, not the included view; the
   * title's children are reached through it.
   */
  @NonNull
  public final LayoutTitleSecondBinding includeTitle;

  @NonNull
  public final LinearLayout llCourseOpen;

  @NonNull
  public final LinearLayout llCustomerOpen;

  @NonNull
  public final TextView tvCustomerContent;

  private ActivityCustomServiceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flSubscribe, @NonNull LayoutTitleSecondBinding includeTitle,
      @NonNull LinearLayout llCourseOpen, @NonNull LinearLayout llCustomerOpen,
      @NonNull TextView tvCustomerContent) {
    this.rootView = rootView;
    this.flSubscribe = flSubscribe;
    this.includeTitle = includeTitle;
    this.llCourseOpen = llCourseOpen;
    this.llCustomerOpen = llCustomerOpen;
    this.tvCustomerContent = tvCustomerContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only on request. This way bind is handed the
    // FrameLayout root, and the caller's parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomServiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // fl_subscribe is checked before include_title, so if both are absent the error names
      // fl_subscribe.
      id = R.id.fl_subscribe;
      LinearLayout flSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (flSubscribe == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutTitleSecondBinding binding_includeTitle = LayoutTitleSecondBinding.bind(includeTitle);

      id = R.id.ll_course_open;
      LinearLayout llCourseOpen = ViewBindings.findChildViewById(rootView, id);
      if (llCourseOpen == null) {
        break missingId;
      }

      id = R.id.ll_customer_open;
      LinearLayout llCustomerOpen = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerOpen == null) {
        break missingId;
      }

      id = R.id.tv_customer_content;
      TextView tvCustomerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException even though every child lookup succeeded.
      return new ActivityCustomServiceBinding((FrameLayout) rootView, flSubscribe,
          binding_includeTitle, llCourseOpen, llCustomerOpen, tvCustomerContent);
    }
    // Converts the failing id to a package:type/entry name; for example, a missing
    // tv_customer_content gives a name ending in id/tv_customer_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
