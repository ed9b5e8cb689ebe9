/*
 * Binds the views of the activity_hide layout: a LinearLayout root, an included title bar, a
 * status ImageView and a hint TextView. The inflate methods inflate the layout and hand the root
 * to bind. bind checks the three children in order and builds the binding only when all exist;
 * otherwise it throws with the first missing ID.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

/**
 * 隐藏功能布局View绑定类
 */
public final class ActivityHideBinding implements ViewBinding {
    /**
     * Filled from a cast in bind, so the layout's root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    // 标题布局
    @NonNull
    public final LayoutTitleBinding includeTitle;

    // 隐藏状态
    @NonNull
    public final ImageView ivHide;

    // 提示
    @NonNull
    public final TextView tvHint;

    /**
     * Called only from bind, after every lookup succeeded.
     */
    private ActivityHideBinding(@NonNull LinearLayout rootView,
                                @NonNull LayoutTitleBinding includeTitle,
                                @NonNull ImageView ivHide,
                                @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.ivHide = ivHide;
        this.tvHint = tvHint;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ActivityHideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHideBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below through addView, which
        // fails on a null parent.
        View root = inflater.inflate(R.layout.activity_hide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHideBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the single throw at the end can name whichever view was
        // missing.
        int id = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById(rootView, id);
        if (includeTitle != null) {
            // The title include gets its own LayoutTitleBinding before the remaining views are
            // checked.
            LayoutTitleBinding lTitle = LayoutTitleBinding.bind(includeTitle);
            id = R.id.iv_hide;
            ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
            if (ivHide != null) {
                id = R.id.tv_hint;
                TextView tvHint = ViewBindings.findChildViewById(rootView, id);
                if (tvHint != null) {
                    return new ActivityHideBinding((LinearLayout) rootView, lTitle, ivHide, tvHint);
                }
            }
        }
        // If tv_hint is absent, id is still R.id.tv_hint here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
