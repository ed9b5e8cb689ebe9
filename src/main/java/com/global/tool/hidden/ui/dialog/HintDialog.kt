/*
 * Shows a centered two-button dialog with a title, content and button labels supplied by the
 * caller, and reports which button was pressed through func. The constructor binds the texts and
 * shows the dialog at eight tenths of the screen width.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogHintBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil

class HintDialog(private val activity: Activity,private val title: String,private val content: String,
                 private val isHide: Boolean, private val firstBtnName: String,private val secondBtnName: String,
                 private val func: (HintDialog, Type) -> Unit) : BaseDialog(activity) {

    private lateinit var binding: DialogHintBinding

    init {
        initView()
    }

    private fun initView(){
        binding = DialogHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        // Neither button closes the dialog. func receives this instance together with Left for
        // btnCancel or Right for btnTask, so the caller decides whether to dismiss it.
        binding.btnCancel.setOnClickListener {
            func(this, Type.Left)
        }
        binding.btnTask.setOnClickListener {
            func(this, Type.Right)
        }
        initData()
        show()
    }

    private fun initData(){
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.btnCancel.text = firstBtnName
        binding.btnTask.text = secondBtnName
        // When isHide is true the left button is GONE, so it takes no space and only the Right
        // choice can be reported.
        if (isHide){
            binding.btnCancel.visibility = View.GONE
        }
    }

    override fun show() {
        val width: Int = AppUtil.getScreenWidth(activity)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.also {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.CENTER
            lp.width = width * 8 / 10
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            it.attributes = lp

        }
        super.show()
    }

    enum class Type{
        Left, Right
    }
}
