/*
 * Binds the views of the activity_disguise layout: a LinearLayout root, an included title bar, an
 * app icon, two RecyclerViews and three TextViews. Both inflate methods end in bind, and so does a
 * caller that passes an already inflated root. bind looks up each required child by ID in a fixed
 * order and calls the private constructor only after every lookup has succeeded. A binding that
 * exists therefore holds every view, and a layout missing any of them fails with the name of the
 * first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

/**
 * 伪装页面布局View绑定类
 */
public final class ActivityDisguiseBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so a layout with any other root type makes bind
     * throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    // 标题布局
    @NonNull
    public final LayoutTitleBinding includeTitle;

    // 应用图标
    @NonNull
    public final ImageView ivAppIcon;

    // 品牌列表
    @NonNull
    public final RecyclerView rcBrand;

    // 型号列表
    @NonNull
    public final RecyclerView rcModel;

    // 应用型号
    @NonNull
    public final TextView tvAppModel;

    // 应用名称
    @NonNull
    public final TextView tvAppName;

    // 重置按钮
    @NonNull
    public final TextView tvReset;

    /**
     * Private, so instances come only from bind, after all lookups returned non-null.
     */
    private ActivityDisguiseBinding(@NonNull LinearLayout rootView,
                                    @NonNull LayoutTitleBinding includeTitle,
                                    @NonNull ImageView ivAppIcon,
                                    @NonNull RecyclerView rcBrand,
                                    @NonNull RecyclerView rcModel,
                                    @NonNull TextView tvAppModel,
                                    @NonNull TextView tvAppName,
                                    @NonNull TextView tvReset) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.ivAppIcon = ivAppIcon;
        this.rcBrand = rcBrand;
        this.rcModel = rcModel;
        this.tvAppModel = tvAppModel;
        this.tvAppName = tvAppName;
        this.tvReset = tvReset;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityDisguiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDisguiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater is never asked to attach. The parent only lets it build layout params for
        // the root, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.activity_disguise, parent, false);
        // If attachToParent is true and parent is null, this call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDisguiseBinding bind(@NonNull View rootView) {
        int id;
        // This lookup uses the literal ID instead of id, so the else branch below must set id
        // itself before the message is built.
        View includeTitle = ViewBindings.findChildViewById(rootView, R.id.include_title);
        if (includeTitle != null) {
            LayoutTitleBinding lTitle = LayoutTitleBinding.bind(includeTitle);
            // Each step stores the ID it is about to look up, so after a null result id names that
            // view; a missing rc_model leaves id at R.id.rc_model.
            id = R.id.iv_app_icon;
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon != null) {
                id = R.id.rc_brand;
                RecyclerView rcBrand = ViewBindings.findChildViewById(rootView, id);
                if (rcBrand != null) {
                    id = R.id.rc_model;
                    RecyclerView rcModel = ViewBindings.findChildViewById(rootView, id);
                    if (rcModel != null) {
                        id = R.id.tv_app_model;
                        TextView tvAppModel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvAppModel != null) {
                            id = R.id.tv_app_name;
                            TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvAppName != null) {
                                id = R.id.tv_reset;
                                TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvReset != null) {
                                    return new ActivityDisguiseBinding((LinearLayout) rootView, lTitle, ivAppIcon,
                                            rcBrand, rcModel, tvAppModel, tvAppName, tvReset);
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without this line id would be unassigned here, because every other assignment sits
            // inside the if branch.
            id = R.id.include_title;
        }
        // Turns the numeric ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
