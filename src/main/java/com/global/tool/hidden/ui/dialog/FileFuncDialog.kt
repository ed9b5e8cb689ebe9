/*
 * Shows a full-width dialog at the bottom of the screen that lists file actions in a four-column
 * grid, and reports the type of the tapped action through res. The constructor runs initView,
 * which inflates the layout and then calls initData. initData fills the list from
 * AppManager.getFileFunctionList(isAlbum) before showing the window, so the list is already in
 * place when the dialog first appears.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.DialogFileFuncBinding
import com.global.tool.hidden.databinding.ItemFileFunctionBinding
import com.global.tool.hidden.manager.AppManager
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.base.BaseDialog
import com.ql.recovery.bean.Resource

class FileFuncDialog(val activity: Activity, private val isAlbum: Boolean, private val res: (String) -> Unit): BaseDialog(activity) {

    private lateinit var binding: DialogFileFuncBinding

    init {
        initView()
    }

    private fun initView(){
        binding = DialogFileFuncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        initData()
    }

    private fun initData(){
        loadFunctions()
        show()
    }

    private fun loadFunctions(){
        val data = AppManager.getFileFunctionList(isAlbum)
        val itemAdapter = DataAdapter.Builder<Resource>()
            .setLayoutId(R.layout.item_file_function)
            .setData(data)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemFileFunctionBinding.bind(itemView)
                itemBinding.itemIcon.setImageResource(itemData.icon)
                itemBinding.itemName.text = itemData.name

                // A tap dismisses the dialog and then passes the item's type string on, so the
                // caller receives it while the dialog is closing.
                itemView.setOnClickListener {
                    cancel()
                    res(itemData.type)
                }
            }
            .create()
        binding.rcFunc.adapter = itemAdapter
        binding.rcFunc.layoutManager = GridLayoutManager(activity, 4)
        itemAdapter.notifyDataSetChanged()
    }

    override fun show() {
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.also {
            val lp: WindowManager.LayoutParams = it.attributes
            // Bottom gravity with MATCH_PARENT width and wrapped height stretches the dialog along
            // the bottom edge of the screen. Setting flags to FLAG_DIM_BEHIND alone lets dimAmount
            // 0.5 darken the activity behind it.
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            it.attributes = lp
        }
        super.show()
    }
}
