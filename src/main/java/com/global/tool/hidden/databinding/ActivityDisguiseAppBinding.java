/*
 * Binds the activity_disguise_app layout, rooted in a ConstraintLayout, to a holder with two
 * nested include bindings and one RecyclerView. inflate builds the tree, bind resolves
 * include_no_data, include_title and rc_app in that order, and the private constructor keeps them.
 * Any absent ID aborts binding with a NullPointerException that names it.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class ActivityDisguiseAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both include fields hold binding objects built from the included subtrees. Each is created
   * right after its own lookup, so if the title include is missing, the no-data binding has
   * already been built and is discarded.
   */
  @NonNull
  public final LayoutNoData2Binding includeNoData;

  @NonNull
  public final LayoutTitleBinding includeTitle;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView rcApp;

  private ActivityDisguiseAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoData2Binding includeNoData, @NonNull LayoutTitleBinding includeTitle,
      @NonNull RecyclerView rcApp) {
    this.rootView = rootView;
    this.includeNoData = includeNoData;
    this.includeTitle = includeTitle;
    this.rcApp = rcApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisguiseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisguiseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind receives the ConstraintLayout root.
    // Attaching, when requested, requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_disguise_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisguiseAppBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.include_no_data;
      View includeNoData = ViewBindings.findChildViewById(rootView, id);
      if (includeNoData == null) {
        break missingId;
      }
      LayoutNoData2Binding binding_includeNoData = LayoutNoData2Binding.bind(includeNoData);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_includeTitle = LayoutTitleBinding.bind(includeTitle);

      id = R.id.rc_app;
      RecyclerView rcApp = ViewBindings.findChildViewById(rootView, id);
      if (rcApp == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, even after
      // all three lookups succeed.
      return new ActivityDisguiseAppBinding((ConstraintLayout) rootView, binding_includeNoData,
          binding_includeTitle, rcApp);
    }
    // The failing id becomes its full resource name, so a missing rc_app yields a message ending
    // in id/rc_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
