/*
 * Appends one imported file to the end of the activity's image list and hides the empty-state
 * view, so the grid shows the file as it arrives.
 */
package com.global.tool.hidden.ui.encrypt

import android.view.View
import com.ql.recovery.bean.FileWithType

internal class ImportLeftFileAppended(
    private val activity: EncryptDetailActivity,
) : (FileWithType) -> Unit {
    override fun invoke(data: FileWithType) {
        activity.binding.includeNoData.root.visibility = View.GONE
        activity.imageList.add(data)
        // The inserted position is size - 1 after the add; for example, adding to a list of 3
        // notifies position 3.
        activity.adapter.notifyItemInserted(activity.imageList.size - 1)
    }
}
