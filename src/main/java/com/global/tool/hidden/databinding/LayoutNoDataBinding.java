/*
 * Binds the layout_no_data tree, exposing a LinearLayout root twice, as getRoot and as llNoData,
 * along with a required TextView found by tv_content. Either inflate overload passes the tree to
 * bind, which casts the root, looks up the text view, and throws, naming the ID, when it is
 * absent.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, because bind sets both from the root.
   */
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final TextView tvContent;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoData,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llNoData = llNoData;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned binding wraps the layout root; attaching follows
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Casting before the lookup means a root of the wrong type throws ClassCastException ahead
      // of any missing-view check.
      LinearLayout llNoData = (LinearLayout) rootView;

      // The single lookup; if it returns null, the block is left with id set to tv_content.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutNoDataBinding((LinearLayout) rootView, llNoData, tvContent);
    }
    // Converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
