/*
 * Calls checkFileStatus and then getImageFromAlbum on the activity, in that order, with no switch
 * to the UI thread.
 */
package com.global.tool.hidden.ui.encrypt

internal class RefreshAfterTaskAction(
    private val activity: EncryptDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.checkFileStatus()
        activity.getImageFromAlbum()
    }
}
