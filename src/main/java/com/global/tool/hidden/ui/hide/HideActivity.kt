/*
 * Shows a screen with one toggle for the stored "hide" flag, which decides whether the app's tasks
 * are excluded from the recent-apps list. The icon is set from storage in initData, and each tap
 * flips the flag, updates the icon and applies the exclusion.
 */
package com.global.tool.hidden.ui.hide

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityHideBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.config.Config

class HideActivity : BaseActivity() {
    private lateinit var binding: ActivityHideBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityHideBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.hide_title)
        binding.includeTitle.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivHide.setOnClickListener {
            hideApp()
        }
        setStatusBarLight()
    }

    override fun initData() {
        var hidden = getLocalStorage().decodeBool("hide", false)
        if (hidden){
            binding.ivHide.setImageResource(R.drawable.ic_select)
        }else{
            binding.ivHide.setImageResource(R.drawable.ic_unselect)
        }
    }

    private fun hideApp() {
        var hidden = getLocalStorage().decodeBool("hide", false)
        if (hidden){
            binding.ivHide.setImageResource(R.drawable.ic_unselect)
            getLocalStorage().encode("hide",false)
            // Clearing the flag puts the app back into the recent-apps list; no message or toast
            // follows.
            AppUtil.setExcludeFromRecents(this, false)
        }else{
            binding.ivHide.setImageResource(R.drawable.ic_select)
            getLocalStorage().encode("hide",true)
            AppUtil.setExcludeFromRecents(this, true)
            // Only hiding sends message 1 to the main handler, skipped when that handler is null,
            // then confirms with a short toast.
            Config.mainHandler?.sendEmptyMessage(1)
            ToastUtil.show(this,"已隐藏")
        }
    }
}
