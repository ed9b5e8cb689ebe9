/*
 * Zero-argument callback that starts the activity's import from the album.
 */
package com.global.tool.hidden.ui.encrypt

internal class ImportAlbumAction(
    private val activity: EncryptDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.importImageOrVideoFromAlbum()
    }
}
