/*
 * Builds a cancelable notice dialog that appears as soon as it is constructed. init inflates the
 * layout and makes the button cancel the dialog, then calls show. The show override centers the
 * window, sizes it and dims what is behind it before calling super.show.
 */
package com.ql.recovery.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.ql.recovery.base.BaseDialog
import com.ql.recovery.core.databinding.DialogNoticeBinding
import com.global.tool.hidden.util.AppUtil

class NoticeDialog(activity: Activity) : BaseDialog(activity) {

    private lateinit var binding: DialogNoticeBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        binding.btnTask.setOnClickListener {
            cancel()
        }

        // Runs from init, so creating the dialog also displays it.
        show()
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window!!.attributes
        attributes.gravity = Gravity.CENTER //将窗口放置到指定的位置
        // On a 1080 px wide screen the width is 1080 * 9 / 10 = 972 px, and the integer division
        // truncates any fraction.
        attributes.width = AppUtil.getScreenWidth(context) * 9 / 10
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        attributes.dimAmount = 0.5f //仅对背景窗口有效，指定背景变暗的程度
        window!!.attributes = attributes

        super.show()
    }
}
