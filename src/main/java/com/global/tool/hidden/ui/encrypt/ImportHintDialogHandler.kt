/*
 * Acts on the button pressed in the import hint dialog. It closes the dialog, then asks the
 * activity's view model to import the held list into the album, deleting the source files for Left
 * and keeping them for Right. Each imported file comes back through a callback that appends it to
 * the activity's grid.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.ui.dialog.HintDialog
import com.ql.recovery.bean.Album
import com.ql.recovery.bean.FileWithType

internal class ImportHintDialogHandler(
    private val activity: EncryptDetailActivity,
    private val album: Album,
    private val list: List<FileWithType>,
) : (HintDialog, HintDialog.Type) -> Unit {
    override fun invoke(dialog: HintDialog, type: HintDialog.Type) {
        // Cancelled before the branch, so the dialog closes even for a type that matches neither
        // button, which the else branch then ignores.
        dialog.cancel()
        when (type) {
            // viewModel is nullable; when it is null the safe call skips the import. The dialog
            // has already been closed, so the choice is silently lost.
            HintDialog.Type.Left -> activity.viewModel?.importFileToAlbum(
                context = activity,
                mediaModel = activity.getMediaModel(),
                albumName = album.name,
                type = album.type,
                list = list,
                deleteOriginalFile = true,
                fileAppended = ImportLeftFileAppended(activity)
            )

            HintDialog.Type.Right -> activity.viewModel?.importFileToAlbum(
                context = activity,
                mediaModel = activity.getMediaModel(),
                albumName = album.name,
                type = album.type,
                list = list,
                deleteOriginalFile = false,
                fileAppended = ImportRightFileAppended(activity)
            )

            else -> Unit
        }
    }
}
