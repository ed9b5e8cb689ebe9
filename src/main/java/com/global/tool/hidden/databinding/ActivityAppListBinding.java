package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.tool.hidden.R;

/**
 * View binding of R.layout.activity_app_list, in the form of the generated bindings: the app picker with its search box, app grid and index bar.
 */
public final class ActivityAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding includeTitle;

  @NonNull
  public final TextView tvTryHint;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rcApp;

  @NonNull
  public final RecyclerView rcIndex;

  private ActivityAppListBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBinding includeTitle, @NonNull TextView tvTryHint, @NonNull EditText etSearch, @NonNull RecyclerView rcApp, @NonNull RecyclerView rcIndex) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvTryHint = tvTryHint;
    this.etSearch = etSearch;
    this.rcApp = rcApp;
    this.rcIndex = rcIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleView == null) {
        break missingId;
      }
      LayoutTitleBinding includeTitle = LayoutTitleBinding.bind(includeTitleView);
      id = R.id.tv_try_hint;
      TextView tvTryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTryHint == null) {
        break missingId;
      }
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.rc_app;
      RecyclerView rcApp = ViewBindings.findChildViewById(rootView, id);
      if (rcApp == null) {
        break missingId;
      }
      id = R.id.rc_index;
      RecyclerView rcIndex = ViewBindings.findChildViewById(rootView, id);
      if (rcIndex == null) {
        break missingId;
      }
      return new ActivityAppListBinding((LinearLayout) rootView, includeTitle, tvTryHint, etSearch, rcApp, rcIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
