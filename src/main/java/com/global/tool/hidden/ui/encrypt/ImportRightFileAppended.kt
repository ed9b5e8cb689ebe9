/*
 * Adds each imported file to the end of the activity's image list and hides the empty-state view
 * so the grid is no longer shown as empty.
 */
package com.global.tool.hidden.ui.encrypt

import android.view.View
import com.ql.recovery.bean.FileWithType

internal class ImportRightFileAppended(
    private val activity: EncryptDetailActivity,
) : (FileWithType) -> Unit {
    override fun invoke(data: FileWithType) {
        activity.binding.includeNoData.root.visibility = View.GONE
        activity.imageList.add(data)
        // Uses the post-add size; with 5 existing items the new file is reported at position 5.
        activity.adapter.notifyItemInserted(activity.imageList.size - 1)
    }
}
