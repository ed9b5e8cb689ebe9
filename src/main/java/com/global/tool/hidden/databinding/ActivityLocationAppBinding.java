/*
 * Binds the views of the activity_location_app layout: a LinearLayout root with an included title
 * bar and an app RecyclerView. The inflate methods pass their root to bind. bind checks the title
 * include and then the list, and builds the binding only when both are found. Otherwise it throws
 * naming the first missing ID.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

/**
 * 应用定位列表页面布局View绑定类
 */
public final class ActivityLocationAppBinding implements ViewBinding {
    /**
     * Set from a cast in bind, so any root other than a LinearLayout makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    // 标题布局
    @NonNull
    public final LayoutTitleBinding includeTitle;

    // 应用列表
    @NonNull
    public final RecyclerView rcApp;

    /**
     * Private, so instances exist only after both lookups in bind succeed.
     */
    private ActivityLocationAppBinding(@NonNull LinearLayout rootView,
                                       @NonNull LayoutTitleBinding includeTitle,
                                       @NonNull RecyclerView rcApp) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.rcApp = rcApp;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and attach off, so the root is detached.
     */
    @NonNull
    public static ActivityLocationAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater never attaches the root; addView below does when asked, and a null parent
        // makes that call throw.
        View root = inflater.inflate(R.layout.activity_location_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationAppBinding bind(@NonNull View rootView) {
        // id starts at the title include's ID, so a missing include is reported by the same throw
        // as a missing list.
        int id = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById(rootView, id);
        if (includeTitle != null) {
            // The included view gets its own binding before rc_app is looked up.
            LayoutTitleBinding lTitle = LayoutTitleBinding.bind(includeTitle);
            id = R.id.rc_app;
            RecyclerView rcApp = ViewBindings.findChildViewById(rootView, id);
            if (rcApp != null) {
                return new ActivityLocationAppBinding((LinearLayout) rootView, lTitle, rcApp);
            }
        }
        // For example, a layout without rc_app leaves id at R.id.rc_app, and the message names
        // that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
