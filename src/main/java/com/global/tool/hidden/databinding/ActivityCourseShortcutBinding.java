/*
 * Binds the activity_course_shortcut layout. inflate builds the view tree and passes its root to
 * bind, which fetches the title include and five ImageViews by ID and only then constructs the
 * holder, so every public field is non-null. The lookup order is include_title, iv_huawei,
 * iv_oppo, iv_sx, iv_vivo, iv_xiaomi, and the first absent ID is named in the thrown
 * NullPointerException.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ActivityCourseShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding includeTitle;

  /**
   * Each ImageView field maps to the ID with the same stem, e.g. ivSx to iv_sx. The fields are in
   * alphabetical order, which matches both the lookup order and the constructor's parameter order.
   */
  @NonNull
  public final ImageView ivHuawei;

  @NonNull
  public final ImageView ivOppo;

  @NonNull
  public final ImageView ivSx;

  @NonNull
  public final ImageView ivVivo;

  @NonNull
  public final ImageView ivXiaomi;

  private ActivityCourseShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding includeTitle, @NonNull ImageView ivHuawei,
      @NonNull ImageView ivOppo, @NonNull ImageView ivSx, @NonNull ImageView ivVivo,
      @NonNull ImageView ivXiaomi) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivHuawei = ivHuawei;
    this.ivOppo = ivOppo;
    this.ivSx = ivSx;
    this.ivVivo = ivVivo;
    this.ivXiaomi = ivXiaomi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the layout's own root, which
    // is what bind needs, rather than the parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_course_shortcut, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseShortcutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's root is passed on its own to LayoutTitleBinding.bind, and the field stores
      // the resulting binding object, not the view.
      LayoutTitleBinding binding_includeTitle = LayoutTitleBinding.bind(includeTitle);

      id = R.id.iv_huawei;
      ImageView ivHuawei = ViewBindings.findChildViewById(rootView, id);
      if (ivHuawei == null) {
        break missingId;
      }

      id = R.id.iv_oppo;
      ImageView ivOppo = ViewBindings.findChildViewById(rootView, id);
      if (ivOppo == null) {
        break missingId;
      }

      id = R.id.iv_sx;
      ImageView ivSx = ViewBindings.findChildViewById(rootView, id);
      if (ivSx == null) {
        break missingId;
      }

      id = R.id.iv_vivo;
      ImageView ivVivo = ViewBindings.findChildViewById(rootView, id);
      if (ivVivo == null) {
        break missingId;
      }

      id = R.id.iv_xiaomi;
      ImageView ivXiaomi = ViewBindings.findChildViewById(rootView, id);
      if (ivXiaomi == null) {
        break missingId;
      }

      // Runs only when all six lookups succeed. The root must really be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityCourseShortcutBinding((LinearLayout) rootView, binding_includeTitle,
          ivHuawei, ivOppo, ivSx, ivVivo, ivXiaomi);
    }
    // Converts the failing id to its resource name; for example, a missing iv_sx gives a name
    // ending in id/iv_sx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
