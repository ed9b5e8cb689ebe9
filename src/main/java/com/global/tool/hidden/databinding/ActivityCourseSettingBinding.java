/*
 * Wires the activity_course_setting layout to typed fields. inflate turns the layout resource into
 * a view tree and hands its root to bind. bind finds each required descendant by its R.id and
 * passes them all to the private constructor, and callers then reach the views through the public
 * final fields and getRoot. The root must be a LinearLayout, and the included title section is
 * exposed as a LayoutTitleBinding instead of a raw view. A layout that lacks any one of the 33
 * looked-up IDs makes bind throw, so no instance ever holds a partial set of views.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

/**
 * Instances are immutable holders: every field is final and set once, and the only way to build
 * one is through bind, which checks each view before calling the constructor.
 */
public final class ActivityCourseSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the supplied root to that type;
   * callers get it read-only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object built from the included title subtree, not the included view itself,
   * so the title's children are reached through that binding.
   */
  @NonNull
  public final LayoutTitleBinding includeTitle;

  /**
   * The image fields form five numbered series: iv1 to iv5 and the ivMeizu and ivOppo series run
   * to 5, while the ivMi and ivVivo series run to 6. Each field maps to the R.id with the same
   * stem, e.g. ivMi6 to iv_mi_6.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView ivMeizu1;

  @NonNull
  public final ImageView ivMeizu2;

  @NonNull
  public final ImageView ivMeizu3;

  @NonNull
  public final ImageView ivMeizu4;

  @NonNull
  public final ImageView ivMeizu5;

  @NonNull
  public final ImageView ivMi1;

  @NonNull
  public final ImageView ivMi2;

  @NonNull
  public final ImageView ivMi3;

  @NonNull
  public final ImageView ivMi4;

  @NonNull
  public final ImageView ivMi5;

  @NonNull
  public final ImageView ivMi6;

  @NonNull
  public final ImageView ivOppo1;

  @NonNull
  public final ImageView ivOppo2;

  @NonNull
  public final ImageView ivOppo3;

  @NonNull
  public final ImageView ivOppo4;

  @NonNull
  public final ImageView ivOppo5;

  @NonNull
  public final ImageView ivVivo1;

  @NonNull
  public final ImageView ivVivo2;

  @NonNull
  public final ImageView ivVivo3;

  @NonNull
  public final ImageView ivVivo4;

  @NonNull
  public final ImageView ivVivo5;

  @NonNull
  public final ImageView ivVivo6;

  /**
   * The five container fields are ConstraintLayouts, a different type from the LinearLayout root.
   * A view that has the matching ll_ ID but another type fails with ClassCastException at the
   * generic assignment in bind, instead of being reported as missing.
   */
  @NonNull
  public final ConstraintLayout llHuawei;

  @NonNull
  public final ConstraintLayout llMeizu;

  @NonNull
  public final ConstraintLayout llMi;

  @NonNull
  public final ConstraintLayout llOppo;

  @NonNull
  public final ConstraintLayout llVivo;

  private ActivityCourseSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding includeTitle, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView ivMeizu1, @NonNull ImageView ivMeizu2, @NonNull ImageView ivMeizu3,
      @NonNull ImageView ivMeizu4, @NonNull ImageView ivMeizu5, @NonNull ImageView ivMi1,
      @NonNull ImageView ivMi2, @NonNull ImageView ivMi3, @NonNull ImageView ivMi4,
      @NonNull ImageView ivMi5, @NonNull ImageView ivMi6, @NonNull ImageView ivOppo1,
      @NonNull ImageView ivOppo2, @NonNull ImageView ivOppo3, @NonNull ImageView ivOppo4,
      @NonNull ImageView ivOppo5, @NonNull ImageView ivVivo1, @NonNull ImageView ivVivo2,
      @NonNull ImageView ivVivo3, @NonNull ImageView ivVivo4, @NonNull ImageView ivVivo5,
      @NonNull ImageView ivVivo6, @NonNull ConstraintLayout llHuawei,
      @NonNull ConstraintLayout llMeizu, @NonNull ConstraintLayout llMi,
      @NonNull ConstraintLayout llOppo, @NonNull ConstraintLayout llVivo) {
    // Plain stores with no checks; the non-null guarantee rests on bind having tested every
    // argument before calling this private constructor.
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivMeizu1 = ivMeizu1;
    this.ivMeizu2 = ivMeizu2;
    this.ivMeizu3 = ivMeizu3;
    this.ivMeizu4 = ivMeizu4;
    this.ivMeizu5 = ivMeizu5;
    this.ivMi1 = ivMi1;
    this.ivMi2 = ivMi2;
    this.ivMi3 = ivMi3;
    this.ivMi4 = ivMi4;
    this.ivMi5 = ivMi5;
    this.ivMi6 = ivMi6;
    this.ivOppo1 = ivOppo1;
    this.ivOppo2 = ivOppo2;
    this.ivOppo3 = ivOppo3;
    this.ivOppo4 = ivOppo4;
    this.ivOppo5 = ivOppo5;
    this.ivVivo1 = ivVivo1;
    this.ivVivo2 = ivVivo2;
    this.ivVivo3 = ivVivo3;
    this.ivVivo4 = ivVivo4;
    this.ivVivo5 = ivVivo5;
    this.ivVivo6 = ivVivo6;
    this.llHuawei = llHuawei;
    this.llMeizu = llMeizu;
    this.llMi = llMi;
    this.llOppo = llOppo;
    this.llVivo = llVivo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact root object that was handed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, even when the caller asked to attach. Passing
    // parent still lets the inflater build layout parameters for the root. The attach is done
    // separately below so that bind receives the inflated root; attaching during inflation would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_course_setting, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A labeled block replaces nested ifs. Each failed lookup breaks out with id still holding the
    // ID it was searching for, while success returns from inside the block, so the code after the
    // block runs only on failure.
    missingId: {
      // id is set before each lookup, which lets the error path name the failing view. The lookups
      // run in this fixed order, so if both iv_2 and ll_vivo are absent, only iv_2 is reported.
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is located as a plain View and only then handed on its own to
      // LayoutTitleBinding.bind.
      LayoutTitleBinding binding_includeTitle = LayoutTitleBinding.bind(includeTitle);

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_meizu_1;
      ImageView ivMeizu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMeizu1 == null) {
        break missingId;
      }

      id = R.id.iv_meizu_2;
      ImageView ivMeizu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMeizu2 == null) {
        break missingId;
      }

      id = R.id.iv_meizu_3;
      ImageView ivMeizu3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMeizu3 == null) {
        break missingId;
      }

      id = R.id.iv_meizu_4;
      ImageView ivMeizu4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMeizu4 == null) {
        break missingId;
      }

      id = R.id.iv_meizu_5;
      ImageView ivMeizu5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMeizu5 == null) {
        break missingId;
      }

      id = R.id.iv_mi_1;
      ImageView ivMi1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMi1 == null) {
        break missingId;
      }

      id = R.id.iv_mi_2;
      ImageView ivMi2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMi2 == null) {
        break missingId;
      }

      id = R.id.iv_mi_3;
      ImageView ivMi3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMi3 == null) {
        break missingId;
      }

      id = R.id.iv_mi_4;
      ImageView ivMi4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMi4 == null) {
        break missingId;
      }

      id = R.id.iv_mi_5;
      ImageView ivMi5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMi5 == null) {
        break missingId;
      }

      id = R.id.iv_mi_6;
      ImageView ivMi6 = ViewBindings.findChildViewById(rootView, id);
      if (ivMi6 == null) {
        break missingId;
      }

      id = R.id.iv_oppo_1;
      ImageView ivOppo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOppo1 == null) {
        break missingId;
      }

      id = R.id.iv_oppo_2;
      ImageView ivOppo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOppo2 == null) {
        break missingId;
      }

      id = R.id.iv_oppo_3;
      ImageView ivOppo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOppo3 == null) {
        break missingId;
      }

      id = R.id.iv_oppo_4;
      ImageView ivOppo4 = ViewBindings.findChildViewById(rootView, id);
      if (ivOppo4 == null) {
        break missingId;
      }

      id = R.id.iv_oppo_5;
      ImageView ivOppo5 = ViewBindings.findChildViewById(rootView, id);
      if (ivOppo5 == null) {
        break missingId;
      }

      id = R.id.iv_vivo_1;
      ImageView ivVivo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVivo1 == null) {
        break missingId;
      }

      id = R.id.iv_vivo_2;
      ImageView ivVivo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVivo2 == null) {
        break missingId;
      }

      id = R.id.iv_vivo_3;
      ImageView ivVivo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVivo3 == null) {
        break missingId;
      }

      id = R.id.iv_vivo_4;
      ImageView ivVivo4 = ViewBindings.findChildViewById(rootView, id);
      if (ivVivo4 == null) {
        break missingId;
      }

      id = R.id.iv_vivo_5;
      ImageView ivVivo5 = ViewBindings.findChildViewById(rootView, id);
      if (ivVivo5 == null) {
        break missingId;
      }

      id = R.id.iv_vivo_6;
      ImageView ivVivo6 = ViewBindings.findChildViewById(rootView, id);
      if (ivVivo6 == null) {
        break missingId;
      }

      id = R.id.ll_huawei;
      ConstraintLayout llHuawei = ViewBindings.findChildViewById(rootView, id);
      if (llHuawei == null) {
        break missingId;
      }

      id = R.id.ll_meizu;
      ConstraintLayout llMeizu = ViewBindings.findChildViewById(rootView, id);
      if (llMeizu == null) {
        break missingId;
      }

      id = R.id.ll_mi;
      ConstraintLayout llMi = ViewBindings.findChildViewById(rootView, id);
      if (llMi == null) {
        break missingId;
      }

      id = R.id.ll_oppo;
      ConstraintLayout llOppo = ViewBindings.findChildViewById(rootView, id);
      if (llOppo == null) {
        break missingId;
      }

      id = R.id.ll_vivo;
      ConstraintLayout llVivo = ViewBindings.findChildViewById(rootView, id);
      if (llVivo == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout. Arguments must follow the constructor's order: most
      // of them share the ImageView type, so a swap would compile unnoticed.
      return new ActivityCourseSettingBinding((LinearLayout) rootView, binding_includeTitle, iv1,
          iv2, iv3, iv4, iv5, ivMeizu1, ivMeizu2, ivMeizu3, ivMeizu4, ivMeizu5, ivMi1, ivMi2, ivMi3,
          ivMi4, ivMi5, ivMi6, ivOppo1, ivOppo2, ivOppo3, ivOppo4, ivOppo5, ivVivo1, ivVivo2,
          ivVivo3, ivVivo4, ivVivo5, ivVivo6, llHuawei, llMeizu, llMi, llOppo, llVivo);
    }
    // getResourceName turns the numeric id back into a name of the form package:type/entry, so a
    // missing iv_meizu_3 yields a message ending in id/iv_meizu_3.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither inflate overload has to declare it; it propagates
    // straight out of both.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
