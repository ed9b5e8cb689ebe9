/*
 * Builds a full-screen, dimmed hint dialog and shows it from the constructor. The dialog cannot be
 * cancelled by back or outside taps, so btnTask is its only exit. That button saves click_hint as
 * true in local storage and then closes the dialog.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogClickHintBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil

class ClickHintDialog(
    private val activity: Activity, private val name: String,
    private val icon: Drawable?, private val x:Int, private val y:Int
) : BaseDialog(activity) {
    private lateinit var binding: DialogClickHintBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogClickHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)

        binding.btnTask.setOnClickListener {
            checkHide()
        }

        show()
    }

    private fun checkHide() {
        // The flag is written before cancel, so it is saved even though the dialog closes right
        // after.
        getLocalStorage().encode("click_hint", true)
        cancel()
    }

    override fun show() {
        AppUtil.getScreenWidth(activity)

        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Both dimensions match the parent, so the hint fills the whole window, with the dimming
        // behind it.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        window.attributes = lp
        super.show()
    }

    enum class Type {
        Left, Right
    }
}
