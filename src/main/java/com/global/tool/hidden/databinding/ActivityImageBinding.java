/*
 * Binds the views of the activity_image layout: a FrameLayout root holding a back ImageView and an
 * ExoPlayer PlayerView. Both inflate methods end in bind, which checks the two children in order
 * and builds the binding only when both are found. Otherwise it throws naming the first missing
 * ID.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * 图片预览页面布局View绑定类
 */
public final class ActivityImageBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so the layout must keep that root type.
     */
    @NonNull
    private final FrameLayout rootView;

    // 返回按钮
    @NonNull
    public final ImageView ivBack;

    // 播放器
    @NonNull
    public final PlayerView playView;

    /**
     * Private; bind is the only caller and passes only views it found.
     */
    private ActivityImageBinding(@NonNull FrameLayout rootView,
                                 @NonNull ImageView ivBack,
                                 @NonNull PlayerView playView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.playView = playView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent.
     */
    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The root is never attached by the inflater; if attachToParent is true, addView below
        // attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageBinding bind(@NonNull View rootView) {
        // The back button is checked first, so when both views are missing the message names
        // iv_back.
        int id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.play_view;
            PlayerView playView = ViewBindings.findChildViewById(rootView, id);
            if (playView != null) {
                return new ActivityImageBinding((FrameLayout) rootView, ivBack, playView);
            }
        }
        // id names the lookup that failed; getResourceName makes it readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
