/*
 * Shows a centred dialog with an app's icon, its name and a hint built from that name, then
 * reports the user's choice through func. Construction does all the work: init runs initView,
 * which binds the views, wires both buttons, fills the data and shows the window, so callers only
 * create an instance.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.DialogModelChooseBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil

class ModelDialog(private val activity: Activity,
                  private val  name:String,
                  private val  icon:Drawable?,
                   private val func:(type:Type)->Unit) : BaseDialog(activity) {
    private lateinit var binding: DialogModelChooseBinding
    init {
        initView()
    }
    /**
     * Value handed to func: the cancel button reports COPY and the task button reports HIDE.
     */
    enum class Type{
        COPY,HIDE
    }

    private fun initView(){
        binding= DialogModelChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        // Each button closes the dialog before calling func, so the callback runs after dismissal.
        // A back press also closes it but calls nothing.
        binding.btnCancel.setOnClickListener {
            cancel()
            func(Type.COPY)
        }
        binding.btnTask.setOnClickListener {
            cancel()
            func(Type.HIDE)
        }
        initData()
        show()
    }

    private fun initData(){
        binding.ivIcon.setImageDrawable(icon)
        binding.tvName.text=name
        // The hint string resource is used as a format pattern, with name as its only argument.
        binding.tvModelHint.text=String.format(activity.getString(R.string.app_model_hint),name)
    }

    override fun show() {
        val width=AppUtil.getScreenWidth(activity)
        val layoutParams = window!!.attributes
        window!!.decorView.setPadding(0, 0, 0, 0)
        layoutParams.gravity = Gravity.CENTER

        // Integer arithmetic gives 90% of the screen width, e.g. 1080 px becomes 972. Multiplying
        // first keeps the fraction from being lost to truncation.
        layoutParams.width=width*9/10
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT

        // Plain assignment replaces any flags already in the attributes with only the dimming
        // flag.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.5f
        window!!.attributes = layoutParams
        super.show()
    }
}
