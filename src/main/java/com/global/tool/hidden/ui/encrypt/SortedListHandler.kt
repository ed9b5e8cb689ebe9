/*
 * Replaces imageList with the given list and redraws everything; a null or empty list leaves the
 * current items untouched.
 */
package com.global.tool.hidden.ui.encrypt

import com.ql.recovery.bean.FileWithType

internal class SortedListHandler(
    private val activity: EncryptDetailActivity
) : (List<FileWithType>?) -> Unit {
    override fun invoke(list: List<FileWithType>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        activity.imageList.clear()
        activity.imageList.addAll(list)
        activity.adapter.notifyDataSetChanged()
    }
}
