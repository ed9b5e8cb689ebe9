/*
 * Drives a tabbed screen in which each item in a bottom bar switches which fragment is visible in
 * one container. Subclasses supply the fragment classes, the container id, the bar layout and one
 * view per tab, and they style items through the check and click callbacks. Fragments are created
 * lazily on first selection and then hidden or shown. Arrays for classes, fragment instances and
 * bar children share one index per tab.
 */
package com.global.tool.hidden.ui.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseFragmentActivity extends BaseActivity {
    /**
     * One class per tab; its length fixes the tab count, and each class needs a public no-argument
     * constructor for lazy creation.
     */
    private Class<? extends BaseFragment>[] fCls = null;
    private LinearLayout llBottom = null;
    public BaseFragment[] fragments = null;
    private int flMainId;
    /**
     * Tab selected on create; it always stays 0 here.
     */
    private int mDefaultPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fCls = putFragments();
        // Indexed like fCls and the bottom children, and filled from fragments the manager
        // restored or as each tab is first selected.
        fragments = new BaseFragment[fCls.length];
        flMainId = getFragmentContainerId();
        // After recreation, the manager still holds earlier fragments, so they are reattached by
        // container id and class instead of being added a second time.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < fCls.length; i++) {
                if (f.getId() == flMainId && f.getClass() == fCls[i]) {
                    fragments[i] = (BaseFragment) f;
                }
            }
        }
        llBottom = getBottomLayout();
        initBaseView();
        // The bar children are read by index, so the bar must start empty so that child i is the
        // item for tab i.
        setTabSel(llBottom.getChildAt(mDefaultPage), mDefaultPage);
    }

    private void initBaseView() {
        View bottomView;
        for (int i = 0; i < fCls.length; i++) {
            bottomView = getBottomItemView(i);
            final int position = i;
            bottomView.setOnClickListener(v -> setTabSel(v, position));
            llBottom.addView(bottomView);
        }

        refreshBottomItemStatus();
    }

    protected abstract Class<? extends BaseFragment>[] putFragments();

    protected abstract int getFragmentContainerId();

    protected abstract LinearLayout getBottomLayout();

    protected abstract View getBottomItemView(int position);

    protected abstract void refreshBottomItemStatus();

    protected abstract void onItemClick(@NonNull View bottomItemView, int position);

    protected abstract void checkAllBottomItem(@Nullable View bottomItemView, int position, boolean isSel);

    /**
     * Every item is first marked unselected, then the chosen one is marked selected. For example,
     * selecting tab 1 of 3 hides the fragments of tabs 0 and 2 that exist and shows or creates tab
     * 1 in one transaction.
     */
    protected void setTabSel(@NonNull View bottomItemView, int position) {
        onItemClick(bottomItemView, position);
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        for (int i = 0; i < fCls.length; i++) {
            checkAllBottomItem(llBottom.getChildAt(i), i, false);
            if (i == position) {
                checkAllBottomItem(llBottom.getChildAt(position), position, true);
                if (fragments[position] == null) {
                    try {
                        // If reflection throws, the slot stays null and the next selection tries
                        // again.
                        fragments[position] = fCls[position].newInstance();
                        ft.add(flMainId, fragments[position]);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    ft.show(fragments[position]);
                    // Reshowing a tab reruns its data and handler setup and its onResume.
                    fragments[position].initData();
                    fragments[position].initHandler();
                    fragments[position].onResume();
                }
            } else {
                if (fragments[i] != null) {
                    ft.hide(fragments[i]);
                }
            }
        }
        // Allows the switch after state is saved without an exception, at the cost of losing it on
        // restore.
        ft.commitAllowingStateLoss();
    }

    protected LayoutInflater getBottomLayoutInflater() {
        return LayoutInflater.from(this);
    }

    protected void flushUserInfo() {
        // Slots for tabs never opened are null; the call throws and the catch skips them.
        for (BaseFragment fragment : fragments) {
            try {
                fragment.refreshUserInfo();
            } catch (Exception exception) {
                // Ignore
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseFragment fragment : fragments) {
            try {
                fragment.onActivityResume();
            } catch (Exception exception) {
                // Ignore
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Keep the default font scale regardless of the system setting
        if (configuration.fontScale != 1) {
            configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
