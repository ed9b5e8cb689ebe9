/*
 * Asks for a new album name in a centred dialog prefilled with albumName and hands a non-blank
 * result to func. init runs initView, which fills the field, wires three controls and shows the
 * window. The clear icon empties the field, and cancel closes without a callback. The task button
 * closes the dialog and reports only when the text is not blank.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogRenameBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil

class RenameDialog(private val activity: Activity,
                   private val albumName:String,
                   private val func:(name:String)->Unit)
    : BaseDialog(activity) {
    private lateinit var binding: DialogRenameBinding
    init {
        initView()
    }

    private fun initView(){
        binding= DialogRenameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        binding.etAlbumName.setText(albumName)
        binding.ivClear.setOnClickListener {
            binding.etAlbumName.setText("")
        }
        binding.btnCancel.setOnClickListener {
            cancel()
        }
        binding.btnTask.setOnClickListener {
            // This local albumName shadows the constructor's, so it holds the edited text rather
            // than the starting name.
            val albumName=binding.etAlbumName.editableText.toString()
            // Empty or whitespace-only input leaves the dialog open and func uncalled. Other text
            // is passed exactly as typed, with any surrounding spaces kept.
            if(!albumName.isBlank()){
                cancel()
                func(albumName)
            }
        }
        show()
    }

    override fun show() {
        val width=AppUtil.getScreenWidth(activity)
        val layoutParams = window!!.attributes
        window!!.decorView.setPadding(0, 0, 0, 0)
        layoutParams.gravity = Gravity.CENTER

        // Integer arithmetic gives 90% of the screen width, e.g. 720 px becomes 648.
        layoutParams.width=width*9/10
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT

        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.5f
        window!!.attributes = layoutParams
        super.show()
    }
}
