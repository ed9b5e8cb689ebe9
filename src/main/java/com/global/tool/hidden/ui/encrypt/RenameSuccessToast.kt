/*
 * Shows a short success toast, then calls getImageFromAlbum on the activity. Unlike the move
 * callbacks, it does not post to the UI thread.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.util.ToastUtil

internal class RenameSuccessToast(
    private val activity: EncryptDetailActivity,
) : () -> Unit {
    override fun invoke() {
        ToastUtil.showShort(activity, "命名成功")
        activity.getImageFromAlbum()
    }
}
