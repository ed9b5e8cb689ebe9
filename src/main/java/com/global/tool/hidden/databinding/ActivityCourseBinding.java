package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.global.tool.hidden.R;

/**
 * View binding of R.layout.activity_course, in the form of the generated bindings.
 */
@SuppressWarnings("ALL")
public final class ActivityCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding includeTitle;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final View pointOne;

  @NonNull
  public final View pointThree;

  @NonNull
  public final View pointTwo;

  private ActivityCourseBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBinding includeTitle, @NonNull ViewPager2 pager, @NonNull View pointOne, @NonNull View pointThree, @NonNull View pointTwo) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.pager = pager;
    this.pointOne = pointOne;
    this.pointThree = pointThree;
    this.pointTwo = pointTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_includeTitle = LayoutTitleBinding.bind(includeTitle);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.point_one;
      View pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      id = R.id.point_three;
      View pointThree = ViewBindings.findChildViewById(rootView, id);
      if (pointThree == null) {
        break missingId;
      }

      id = R.id.point_two;
      View pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }
      return new ActivityCourseBinding((LinearLayout) rootView, binding_includeTitle, pager, pointOne, pointThree, pointTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
