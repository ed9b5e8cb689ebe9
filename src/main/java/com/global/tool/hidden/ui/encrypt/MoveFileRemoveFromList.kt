/*
 * Removes one moved file from the activity's grid and selection, posted to the UI thread. The
 * list, adapter and checkList are changed in the same block.
 */
package com.global.tool.hidden.ui.encrypt

import com.ql.recovery.bean.FileWithType

internal class MoveFileRemoveFromList(
    private val activity: EncryptDetailActivity,
) : (FileWithType) -> Unit {
    override fun invoke(fileWithType: FileWithType) {
        activity.runOnUiThread {
            val index = activity.imageList.indexOf(fileWithType)
            activity.imageList.removeAt(index)
            activity.adapter.notifyItemRemoved(index)
            // Positions from index onward shift down by one and must be rebound. For example,
            // removing index 2 from 6 items leaves 5 and rebinds starting at position 2.
            activity.adapter.notifyItemRangeChanged(index, activity.imageList.size)
            // The file also leaves the selection before checkFileStatus runs, so that call sees
            // the reduced checkList.
            activity.checkList.remove(fileWithType)
            activity.checkFileStatus()
        }
    }
}
