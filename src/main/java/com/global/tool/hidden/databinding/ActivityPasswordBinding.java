package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.tool.hidden.R;

/**
 * View binding of R.layout.activity_password, in the form of the generated bindings.
 */
@SuppressWarnings("ALL")
public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding includeTitle;

  @NonNull
  public final TextView tvHint;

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

  private ActivityPasswordBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleBinding includeTitle, @NonNull TextView tvHint, @NonNull EditText tvNumber, @NonNull TextView tvNumberFirst, @NonNull TextView tvNumberFourth, @NonNull TextView tvNumberSecond, @NonNull TextView tvNumberThird) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.tvHint = tvHint;
    this.tvNumber = tvNumber;
    this.tvNumberFirst = tvNumberFirst;
    this.tvNumberFourth = tvNumberFourth;
    this.tvNumberSecond = tvNumberSecond;
    this.tvNumberThird = tvNumberThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_includeTitle = LayoutTitleBinding.bind(includeTitle);

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_number;
      EditText tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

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
      return new ActivityPasswordBinding((LinearLayout) rootView, binding_includeTitle, tvHint, tvNumber, tvNumberFirst, tvNumberFourth, tvNumberSecond, tvNumberThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
