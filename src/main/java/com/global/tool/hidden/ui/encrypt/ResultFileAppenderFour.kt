/*
 * Adds one result file to the end of imageList, hides the empty-state view and notifies the
 * adapter of an insert at the new last index.
 */
package com.global.tool.hidden.ui.encrypt

import android.view.View
import com.ql.recovery.bean.FileWithType

internal class ResultFileAppenderFour(
    private val activity: EncryptDetailActivity
) : (FileWithType) -> Unit {
    override fun invoke(fileWithType: FileWithType) {
        activity.binding.includeNoData.root.visibility = View.GONE
        activity.imageList.add(fileWithType)
        activity.adapter.notifyItemInserted(activity.imageList.size - 1)
    }
}
