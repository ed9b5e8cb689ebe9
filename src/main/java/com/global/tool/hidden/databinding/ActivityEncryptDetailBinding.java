/*
 * Binds the views of the activity_encrypt_detail layout: a FrameLayout root with two included
 * layouts (an empty-state view and a title bar), an import icon, two RecyclerViews and two
 * TextViews. The inflate methods and callers with their own root all reach bind, which resolves
 * each child in a fixed order. The private constructor runs only when all seven lookups succeed. A
 * missing view ends in a NullPointerException that names the first absent ID.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

/**
 * 文件加密详情页面布局View绑定类
 */
public final class ActivityEncryptDetailBinding implements ViewBinding {
    /**
     * Cast from the bound root in bind; any root type other than FrameLayout makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    // 数据为空布局
    @NonNull
    public final LayoutNoDataBinding includeNoData;

    // 标题布局
    @NonNull
    public final LayoutTitleBinding includeTitle;

    // 导入
    @NonNull
    public final ImageView ivImport;

    // 加密项列表
    @NonNull
    public final RecyclerView rcAlbum;

    // 扩展功能列表
    @NonNull
    public final RecyclerView rcFunc;

    // 全选
    @NonNull
    public final TextView tvChooseAll;

    // 菜单
    @NonNull
    public final TextView tvMenu;

    /**
     * Only bind calls this, so each public field is set to a view that was found.
     */
    private ActivityEncryptDetailBinding(@NonNull FrameLayout rootView,
                                         @NonNull LayoutNoDataBinding includeNoData,
                                         @NonNull LayoutTitleBinding includeTitle,
                                         @NonNull ImageView ivImport,
                                         @NonNull RecyclerView rcAlbum,
                                         @NonNull RecyclerView rcFunc,
                                         @NonNull TextView tvChooseAll,
                                         @NonNull TextView tvMenu) {
        this.rootView = rootView;
        this.includeNoData = includeNoData;
        this.includeTitle = includeTitle;
        this.ivImport = ivImport;
        this.rcAlbum = rcAlbum;
        this.rcFunc = rcFunc;
        this.tvChooseAll = tvChooseAll;
        this.tvMenu = tvMenu;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attach; the root keeps no parent layout params.
     */
    @NonNull
    public static ActivityEncryptDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEncryptDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToParent is never passed to the inflater; a true value leads to addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_encrypt_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEncryptDetailBinding bind(@NonNull View rootView) {
        // Unlike layouts that start with a literal-ID lookup, id is set before the first check, so
        // a single throw at the end covers every failure, including a missing include_no_data.
        int id = R.id.include_no_data;
        View lNoData = ViewBindings.findChildViewById(rootView, id);
        if (lNoData != null) {
            // The found empty-state view is wrapped in its own LayoutNoDataBinding before the next
            // lookup.
            LayoutNoDataBinding includeNoData = LayoutNoDataBinding.bind(lNoData);
            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle != null) {
                // The title include gets its own binding in the same way, so both nested bindings
                // exist before the remaining views are checked.
                LayoutTitleBinding lTitle = LayoutTitleBinding.bind(includeTitle);
                id = R.id.iv_import;
                ImageView ivImport = ViewBindings.findChildViewById(rootView, id);
                if (ivImport != null) {
                    id = R.id.rc_album;
                    RecyclerView rcAlbum = ViewBindings.findChildViewById(rootView, id);
                    if (rcAlbum != null) {
                        // If rc_func is missing, id stays at R.id.rc_func and the message names
                        // that view, even though the earlier lookups passed.
                        id = R.id.rc_func;
                        RecyclerView rcFunc = ViewBindings.findChildViewById(rootView, id);
                        if (rcFunc != null) {
                            id = R.id.tv_choose_all;
                            TextView tvChooseAll = ViewBindings.findChildViewById(rootView, id);
                            if (tvChooseAll != null) {
                                id = R.id.tv_menu;
                                TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
                                if (tvMenu != null) {
                                    // Reached only when every lookup returned a view.
                                    return new ActivityEncryptDetailBinding((FrameLayout) rootView,
                                            includeNoData, lTitle, ivImport, rcAlbum, rcFunc, tvChooseAll, tvMenu);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null; getResourceName turns it into a name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
