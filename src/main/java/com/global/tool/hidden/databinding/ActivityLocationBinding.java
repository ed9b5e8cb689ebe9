/*
 * Binds the views of the activity_location layout: a LinearLayout root, an included title bar and
 * two TextViews. Both inflate methods hand the inflated root to bind. bind checks the title
 * include, the hint and the task text in that order. It builds the binding only when all three are
 * present, and otherwise throws with the first missing ID.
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

/**
 * 应用定位页面布局View绑定类
 */
public final class ActivityLocationBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout must keep that root type.
     */
    @NonNull
    private final LinearLayout rootView;

    // 标题布局
    @NonNull
    public final LayoutTitleBinding includeTitle;

    // 提示
    @NonNull
    public final TextView tvHint;

    // 任务
    @NonNull
    public final TextView tvTask;

    /**
     * Only bind calls this, after every lookup returned a view.
     */
    private ActivityLocationBinding(@NonNull LinearLayout rootView,
                                    @NonNull LayoutTitleBinding includeTitle,
                                    @NonNull TextView tvHint,
                                    @NonNull TextView tvTask) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.tvHint = tvHint;
        this.tvTask = tvTask;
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
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attaching is left to the addView call below, not to the inflater, so attachToParent true
        // with a null parent throws.
        View root = inflater.inflate(R.layout.activity_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationBinding bind(@NonNull View rootView) {
        // id is assigned ahead of each lookup so the final throw can name the view that was not
        // found.
        int id = R.id.include_title;
        View includeTitle = ViewBindings.findChildViewById(rootView, id);
        if (includeTitle != null) {
            // The title include is wrapped in its own binding before the two text views are
            // checked.
            LayoutTitleBinding lTitle = LayoutTitleBinding.bind(includeTitle);
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint != null) {
                id = R.id.tv_task;
                TextView tvTask = ViewBindings.findChildViewById(rootView, id);
                if (tvTask != null) {
                    return new ActivityLocationBinding((LinearLayout) rootView, lTitle, tvHint, tvTask);
                }
            }
        }
        // id holds the first missing ID; getResourceName turns it into a readable name for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
