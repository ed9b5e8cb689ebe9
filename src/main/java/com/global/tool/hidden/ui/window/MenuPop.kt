package com.global.tool.hidden.ui.window

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import com.global.tool.hidden.databinding.ItemMenuBinding
import com.global.tool.hidden.databinding.PopMenuBinding
import com.ql.recovery.bean.Resource

/**
 * The sort menu: by name, size or date, ascending or descending. A tap closes it and hands the
 * entry to res; the entry's type is one of name_asc, name_desc, size_asc, size_desc, date_asc,
 * date_desc.
 */
class MenuPop(activity: Activity, private val res: (Resource) -> Unit) : PopupWindow(activity) {

    init {
        val binding = PopMenuBinding.inflate(activity.layoutInflater)
        listOf(
            Resource("name_asc", 0, "名称升序"),
            Resource("name_desc", 0, "名称降序"),
            Resource("size_asc", 0, "大小升序"),
            Resource("size_desc", 0, "大小降序"),
            Resource("date_asc", 0, "时间升序"),
            Resource("date_desc", 0, "时间降序")
        ).forEach { item ->
            val itemBinding = ItemMenuBinding.inflate(activity.layoutInflater, binding.root, true)
            itemBinding.tvName.text = item.name
            itemBinding.root.setOnClickListener {
                dismiss()
                res(item)
            }
        }
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
