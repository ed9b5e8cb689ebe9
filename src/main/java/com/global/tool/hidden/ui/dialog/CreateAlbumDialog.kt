/*
 * Shows a centered dialog prefilled with a given album name, and passes the trimmed, non-blank
 * name the user confirms to the callback. Constructing it is enough: the constructor builds the
 * layout, wires both buttons and shows the window. show() sizes the window to nine tenths of the
 * screen width.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogCreateAlbumBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil

class CreateAlbumDialog(private val activity: Activity, private val name: String, private val func: (String) -> Unit): BaseDialog(activity) {

    private lateinit var binding: DialogCreateAlbumBinding

    init {
        initView()
    }

    private fun initView(){
        binding = DialogCreateAlbumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        binding.etAlbumName.setText(name)
        binding.btnCancel.setOnClickListener {
            cancel()
        }
        // A blank or whitespace-only entry is ignored and the dialog stays open. Otherwise the
        // dialog is dismissed first and then, for example, "  Trip " reaches func as "Trip".
        binding.flRecharge.setOnClickListener {
            val albumName = binding.etAlbumName.editableText.toString().trim()
            if(albumName.isNotBlank()){
                cancel()
                func(albumName)
            }
        }
        show()
    }

    override fun show() {
        val width: Int = AppUtil.getScreenWidth(activity)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.also {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.CENTER
            lp.width = width * 9 / 10
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            it.attributes = lp
        }
        super.show()
    }
}
