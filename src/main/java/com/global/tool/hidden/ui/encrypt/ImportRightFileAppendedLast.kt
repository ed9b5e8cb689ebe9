/*
 * Appends an imported file to the activity's image list, clears the empty-state view and notifies
 * the adapter of the insertion at the end.
 */
package com.global.tool.hidden.ui.encrypt

import android.view.View
import com.ql.recovery.bean.FileWithType

internal class ImportRightFileAppendedLast(
    private val activity: EncryptDetailActivity,
) : (FileWithType) -> Unit {
    override fun invoke(data: FileWithType) {
        activity.binding.includeNoData.root.visibility = View.GONE
        activity.imageList.add(data)
        // Index taken after the add: a list growing from 2 to 3 items notifies position 2.
        activity.adapter.notifyItemInserted(activity.imageList.size - 1)
    }
}
