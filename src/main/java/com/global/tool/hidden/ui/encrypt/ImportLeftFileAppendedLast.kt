/*
 * Appends one imported file to the activity's image list, hides the empty-state view and tells the
 * adapter about the new last item.
 */
package com.global.tool.hidden.ui.encrypt

import android.view.View
import com.ql.recovery.bean.FileWithType

internal class ImportLeftFileAppendedLast(
    private val activity: EncryptDetailActivity,
) : (FileWithType) -> Unit {
    override fun invoke(data: FileWithType) {
        activity.binding.includeNoData.root.visibility = View.GONE
        activity.imageList.add(data)
        // Computed after add, so a list that held 0 items notifies position 0.
        activity.adapter.notifyItemInserted(activity.imageList.size - 1)
    }
}
