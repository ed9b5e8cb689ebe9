/*
 * Lets the user pick one folder from a list in a dialog pinned to the bottom of the screen, and
 * passes the chosen FileWithType to func. The constructor drives everything. initView inflates the
 * layout, then initData builds the list through loadFolder, and only after that does show place
 * the window. Tapping a row dismisses the dialog and calls func with that row's item. A back press
 * dismisses it without calling func.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.DialogMoveBinding
import com.global.tool.hidden.databinding.ItemFolderBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.FileWithType

class MoveDialog(private val activity: Activity,
                 private val list:List<FileWithType>,
                 private val func:(data:FileWithType)->Unit
) : BaseDialog(activity) {
    private lateinit var binding: DialogMoveBinding
    init {
        initView()
    }
    private fun initView(){
        binding= DialogMoveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        initData()
        show()
    }

    private fun initData(){
        loadFolder()
    }

    private fun loadFolder(){
        // The builder configures each row to inflate item_folder. The bind lambda then fills that
        // row from its own entry in list.
        val adapter = DataAdapter.Builder<FileWithType>()
            .setLayoutId(R.layout.item_folder)
            .setData(list)
            .addBindView { itemView: View, itemData: FileWithType->
                val views = ItemFolderBinding.bind(itemView)
                views.tvName.text=itemData.name
                // The listener captures this row's itemData, so each row reports its own entry.
                // The dialog closes first and func runs afterwards.
                itemView.setOnClickListener {
                    cancel()
                    func(itemData)
                }

            }
            .create()
        binding.rcFolder.adapter=adapter
        // RecyclerView lays out no rows without a layout manager. Both the adapter and the layout
        // manager are in place before initView calls show().
        binding.rcFolder.layoutManager=LinearLayoutManager(activity)
        adapter.notifyDataSetChanged()
    }

    override fun show() {
        val width=AppUtil.getScreenWidth(activity)
        val layoutParams = window!!.attributes
        window!!.decorView.setPadding(0, 0, 0, 0)
        // Bottom gravity combined with MATCH_PARENT width makes the dialog span the full width
        // along the bottom edge, with the decor padding removed so nothing insets it.
        layoutParams.gravity = Gravity.BOTTOM

        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT

        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.5f
        window!!.attributes = layoutParams
        super.show()
    }
}
