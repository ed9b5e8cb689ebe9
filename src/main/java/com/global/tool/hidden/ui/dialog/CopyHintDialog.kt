/*
 * Builds a cancelable hint dialog at nine tenths of the screen width and shows it as soon as it is
 * constructed. btnTask saves check_copy_hint as true only while the checkbox is ticked, then
 * cancels the dialog and calls res. Closing it with back or an outside tap calls neither, so the
 * flag is not saved and res is not called.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogCopyHintBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil

class CopyHintDialog(private val activity: Activity, private val res: () -> Unit) :
    BaseDialog(activity) {
    private lateinit var binding: DialogCopyHintBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogCopyHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        binding.btnTask.setOnClickListener {
            checkHide()
        }

        show()
    }

    private fun checkHide() {
        if (binding.checkbox.isChecked)
            getLocalStorage().encode("check_copy_hint", true)
        cancel()
        res()
    }

    override fun show() {
        val screenWidth = AppUtil.getScreenWidth(activity)

        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        // Integer math rounds down, so a 1080 px wide screen gives 1080 * 9 / 10 = 972 px.
        lp.width = screenWidth*9/10
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        window.attributes = lp
        super.show()
    }

    enum class Type {
        Left, Right
    }
}
