/*
 * Shows a cancelable, centered waiting indicator in the app_dialog style. Unlike the update
 * dialog, it appears only when a caller calls show().
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.DialogWaitingBinding

class WaitingDialog(private val activity: Activity) :
    Dialog(activity, R.style.app_dialog) {

    private lateinit var binding: DialogWaitingBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogWaitingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
    }

    override fun cancel() {
        super.cancel()
    }

    override fun show() {
        with(window!!) {
            decorView.setPadding(0, 0, 0, 0)
            attributes.apply {
                gravity = Gravity.CENTER
                // Both sizes wrap content, so the window is as large as the inflated layout.
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                dimAmount = 0.5f
            }
            // Reassigning the modified attributes goes through Window.setAttributes so the
            // centering, size and half dim take effect.
            attributes = attributes
        }
        super.show()
    }
}
