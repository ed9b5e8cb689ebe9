/*
 * Binds the views of the activity_encrypt layout: a FrameLayout root, an included title bar, the
 * album RecyclerView and a menu TextView. Each inflate method inflates the layout and passes the
 * root to bind. bind checks the three children in order and builds the binding only when all are
 * present; otherwise it throws with the first missing ID.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

/**
 * 文件加密列表页面布局View绑定类
 */
public final class ActivityEncryptBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so the layout must keep a FrameLayout root.
     */
    @NonNull
    private final FrameLayout rootView;

    // 标题布局
    @NonNull
    public final LayoutTitleBinding includeTitle;

    // 加密文件列表
    @NonNull
    public final RecyclerView rcAlbum;

    // 菜单
    @NonNull
    public final TextView tvMenu;

    private ActivityEncryptBinding(@NonNull FrameLayout rootView,
                                   @NonNull LayoutTitleBinding includeTitle,
                                   @NonNull RecyclerView rcAlbum,
                                   @NonNull TextView tvMenu) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.rcAlbum = rcAlbum;
        this.tvMenu = tvMenu;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching.
     */
    @NonNull
    public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The root is inflated against parent for layout params but attached only through the
        // addView call below, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_encrypt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEncryptBinding bind(@NonNull View rootView) {
        int id;
        // id is not set before this literal-ID lookup, which is why the else branch assigns it.
        View includeTitle = ViewBindings.findChildViewById(rootView, R.id.include_title);
        if (includeTitle != null) {
            LayoutTitleBinding lTitle = LayoutTitleBinding.bind(includeTitle);
            // From here on id always holds the ID being checked, so the thrown message names the
            // view that was not found.
            id = R.id.rc_album;
            RecyclerView rcAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rcAlbum != null) {
                id = R.id.tv_menu;
                TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
                if (tvMenu != null) {
                    return new ActivityEncryptBinding((FrameLayout) rootView, lTitle, rcAlbum, tvMenu);
                }
            }
        } else {
            id = R.id.include_title;
        }
        // Reached after any failed lookup; getResourceName converts the int ID into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
