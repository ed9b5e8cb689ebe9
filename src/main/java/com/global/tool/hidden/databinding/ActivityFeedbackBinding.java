/*
 * Binds the views of the activity_feedback layout: a LinearLayout root with two EditTexts, a
 * counter TextView, an included title bar, a screenshot RecyclerView and a submit TextView. The
 * inflate methods produce a root and pass it to bind. bind resolves the children in a fixed order:
 * content, count, email, the title include, the list and then submit. It builds the binding only
 * when all six are found, and otherwise throws naming the first missing ID.
 */
package com.global.tool.hidden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.tool.hidden.R;

/**
 * 用户反馈页面布局View绑定类
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout must keep that root type.
     */
    @NonNull
    private final LinearLayout rootView;

    // 反馈内容
    @NonNull
    public final EditText content;

    // 计数器
    @NonNull
    public final TextView count;

    // 用户邮箱
    @NonNull
    public final EditText email;

    // 标题布局
    @NonNull
    public final LayoutTitleBinding includeTitle;

    // 问题截图列表
    @NonNull
    public final RecyclerView picsRecyclerview;

    // 提交按钮
    @NonNull
    public final TextView submit;

    /**
     * Private; bind is the only path in, and it passes only non-null views.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
                                    @NonNull EditText content,
                                    @NonNull TextView count,
                                    @NonNull EditText email,
                                    @NonNull LayoutTitleBinding includeTitle,
                                    @NonNull RecyclerView picsRecyclerview,
                                    @NonNull TextView submit) {
        this.rootView = rootView;
        this.content = content;
        this.count = count;
        this.email = email;
        this.includeTitle = includeTitle;
        this.picsRecyclerview = picsRecyclerview;
        this.submit = submit;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attach off, so the root is created detached.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only supplies layout params here; any attaching is done by the addView call
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails the throw at the end reports the ID
        // that was checked.
        int id = R.id.content;
        EditText content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count != null) {
                id = R.id.email;
                EditText email = ViewBindings.findChildViewById(rootView, id);
                if (email != null) {
                    id = R.id.include_title;
                    // The title include is looked up as a plain View and then wrapped in
                    // LayoutTitleBinding, unlike the direct widget lookups around it.
                    View includeTitle = ViewBindings.findChildViewById(rootView, id);
                    if (includeTitle != null) {
                        LayoutTitleBinding lTitle = LayoutTitleBinding.bind(includeTitle);
                        id = R.id.pics_recyclerview;
                        RecyclerView picsRecyclerview = ViewBindings.findChildViewById(rootView, id);
                        if (picsRecyclerview != null) {
                            id = R.id.submit;
                            TextView submit = ViewBindings.findChildViewById(rootView, id);
                            if (submit != null) {
                                // Arguments follow the constructor's order, which differs from the
                                // lookup order only in placing the title binding fourth; both
                                // happen to match here.
                                return new ActivityFeedbackBinding((LinearLayout) rootView, content, count, email,
                                        lTitle, picsRecyclerview, submit);
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without the email field leaves id at R.id.email, so the message
        // names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
