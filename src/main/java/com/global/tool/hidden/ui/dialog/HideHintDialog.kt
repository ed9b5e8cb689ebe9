/*
 * Shows a centered hint dialog with a checkbox and one button; pressing the button closes the
 * dialog and runs res. The constructor builds, wires and shows it at nine tenths of the screen
 * width.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogHideHintBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil

class HideHintDialog(private val activity: Activity, private val res: () -> Unit): BaseDialog(activity) {

    private lateinit var binding: DialogHideHintBinding

    init {
        initView()
    }

    private fun initView(){
        binding = DialogHideHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        binding.btnTask.setOnClickListener {
            checkHide()
        }
        show()
    }

    private fun checkHide() {
        // Only a checked box writes "check_hide_hint" as true. An unchecked box writes nothing, so
        // any value stored earlier stays. In both cases the dialog closes before res runs.
        if(binding.checkbox.isChecked){
            getLocalStorage().encode("check_hide_hint", true)
        }
        cancel()
        res()
    }

    override fun show() {
        val width: Int = AppUtil.getScreenWidth(activity)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.also {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.CENTER
            // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 1080
            // * 9 / 10 = 972, whereas 9 / 10 on its own would be 0.
            lp.width = width * 9 / 10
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
