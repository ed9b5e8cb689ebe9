/*
 * Shows a screen with one toggle for the stored "flash" flag, which controls a floating window.
 * The view inflates into the base layout and refreshes the toggle icon from storage on each
 * resume. A tap flips the flag and either dismisses the floating window or messages the shared
 * handler.
 */
package com.global.tool.hidden.ui.flash

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityFlashBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.ToastUtil
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.ql.recovery.config.Config

class FlashActivity : BaseActivity() {
    private lateinit var binding: ActivityFlashBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityFlashBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.flash_title)
        binding.includeTitle.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivHide.setOnClickListener {
            openFlash()
        }
        setStatusBarLight()
    }

    override fun onResume() {
        super.onResume()
        // Rereading on resume keeps the icon in step with storage after returning, for example
        // from a permission screen.
        checkFlash()
    }

    private fun checkFlash() {
        var flash = getLocalStorage().decodeBool("flash", false)
        if (flash){
            binding.ivHide.setImageResource(R.drawable.ic_select)
        }else{
            binding.ivHide.setImageResource(R.drawable.ic_unselect)
        }
    }

    private fun openFlash() {
        var flash = getLocalStorage().decodeBool("flash", false)
        if (flash){
            binding.ivHide.setImageResource(R.drawable.ic_unselect)
            getLocalStorage().encode("flash",false)
            // Turning the flag off dismisses the floating window at once.
            EasyFloat.dismiss()
        }else{
            binding.ivHide.setImageResource(R.drawable.ic_select)
            getLocalStorage().encode("flash",true)
            // The flag is still saved when overlay permission is missing; only a long toast is
            // shown.
            if (!PermissionUtils.checkPermission(this)) {
                ToastUtil.showLong(this, getString(R.string.flash_toast))
            }
            // Nothing is sent when the shared handler is null.
            Config.mHandler?.sendEmptyMessage(65536)
        }
    }

    override fun initData() {

    }
}
