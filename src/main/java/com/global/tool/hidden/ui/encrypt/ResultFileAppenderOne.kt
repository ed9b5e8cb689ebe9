/*
 * Adds a result file to imageList, hides the empty view and notifies the insert at size - 1, e.g.
 * index 3 after three items.
 */
package com.global.tool.hidden.ui.encrypt

import android.view.View
import com.ql.recovery.bean.FileWithType

internal class ResultFileAppenderOne(
    private val activity: EncryptDetailActivity
) : (FileWithType) -> Unit {
    override fun invoke(fileWithType: FileWithType) {
        activity.binding.includeNoData.root.visibility = View.GONE
        activity.imageList.add(fileWithType)
        activity.adapter.notifyItemInserted(activity.imageList.size - 1)
    }
}
