/*
 * Binds the views of the activity_flash layout: a LinearLayout root, an included title bar, two
 * ImageViews and a hint TextView. Both inflate methods pass their inflated root to bind. bind
 * checks the title include, the float icon, the hide icon and the hint in that order. It returns a
 * binding only when all four are present, and otherwise throws with the first missing ID.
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
 * Flash页面布局View绑定类
 */
public final class ActivityFlashBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a different root type makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    // 标题布局
    @NonNull
    public final LayoutTitleBinding includeTitle;

    // 悬浮按钮
    @NonNull
    public final ImageView ivFloat;
    // 隐藏状态
    @NonNull
    public final ImageView ivHide;

    // 提示
    @NonNull
    public final TextView tvHint;

    /**
     * Private, so every instance has passed all four lookups in bind.
     */
    private ActivityFlashBinding(@NonNull LinearLayout rootView,
                                 @NonNull LayoutTitleBinding includeTitle,
                                 @NonNull ImageView ivFloat,
                                 @NonNull ImageView ivHide,
                                 @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.ivFloat = ivFloat;
        this.ivHide = ivHide;
        this.tvHint = tvHint;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so the root is returned detached and without parent layout
     * params.
     */
    @NonNull
    public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater never attaches; the addView below does, and it throws if attachToParent is
        // true while parent is null.
        View root = inflater.inflate(R.layout.activity_flash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlashBinding bind(@NonNull View rootView) {
        // id is assigned before the first lookup, so no separate branch is needed to report a
        // missing title include.
        int id = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById(rootView, id);
        if (includeTitle != null) {
            // The include is given its own binding before the sibling views are checked.
            LayoutTitleBinding lTitle = LayoutTitleBinding.bind(includeTitle);
            id = R.id.iv_float;
            ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
            if (ivFloat != null) {
                id = R.id.iv_hide;
                ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
                if (ivHide != null) {
                    id = R.id.tv_hint;
                    TextView tvHint = ViewBindings.findChildViewById(rootView, id);
                    if (tvHint != null) {
                        // Reached only when the title, both icons and the hint were found.
                        return new ActivityFlashBinding((LinearLayout) rootView, lTitle, ivFloat, ivHide, tvHint);
                    }
                }
            }
        }
        // id holds the first ID whose lookup returned null; getResourceName makes it readable in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
