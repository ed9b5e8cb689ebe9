/*
 * Builds a bottom-anchored dialog that shows one app's icon and name above a four-column grid of
 * function entries taken from AppManager. Construction runs initView, which binds the header, and
 * then initData, which fills the grid and shows the window. show() sets the window attributes
 * before calling super, so the bottom placement and dimming apply from the first display. The
 * close button and a tap on any entry both cancel the dialog.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.DialogAppFuncBinding
import com.global.tool.hidden.databinding.ItemFunctionBinding
import com.global.tool.hidden.manager.AppManager
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.base.BaseDialog
import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.Resource

/**
 * Bottom sheet listing the app functions for one app. The tapped Resource is passed to res.
 * Building the dialog also shows it, because initView ends in initData, which calls show().
 */
class AppFuncDialog(
    val activity: Activity,
    private val appResource: AppResource,
    private val res: (resources: Resource) -> Unit
) : BaseDialog(activity) {
    /**
     * Assigned first thing in initView and read by every later step, so nothing may touch it
     * before initView has run.
     */
    private lateinit var binding: DialogAppFuncBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogAppFuncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        binding.ivClose.setOnClickListener {
            cancel()
        }

        // The icon is a Drawable for a box app and a drawable resource for the default entry.
        when (val icon = appResource.icon) {
            is Drawable -> binding.ivAppIcon.setImageDrawable(icon)
            is Int -> binding.ivAppIcon.setImageResource(icon)
        }
        binding.tvAppName.text = appResource.name

        initData()
    }

    private fun initData() {
        loadFunctions()
        show()
    }

    private fun loadFunctions() {
        val functions = AppManager.getAppFunctionList()

        val adapter = DataAdapter.Builder<Resource>()
            .setLayoutId(R.layout.item_function_second)
            .setData(functions)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemFunctionBinding.bind(itemView)
                itemBinding.itemIcon.setImageResource(itemData.icon)
                itemBinding.itemName.text = itemData.name

                itemView.setOnClickListener {
                    // The dialog is cancelled before the callback runs, so res is handed the entry
                    // only after dismissal has started.
                    cancel()
                    res(itemData)
                }
            }
            .create()
        binding.rcFunc.adapter = adapter
        binding.rcFunc.layoutManager = GridLayoutManager(activity, 4)
        adapter.notifyDataSetChanged()
    }

    override fun show() {
        val window = window
        // The decor view's own padding is cleared so the content reaches the window edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning flags replaces any existing window flags with dim-behind alone, and dimAmount
        // then sets the dimming to half strength.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        window.attributes = lp
        super.show()
    }
}
