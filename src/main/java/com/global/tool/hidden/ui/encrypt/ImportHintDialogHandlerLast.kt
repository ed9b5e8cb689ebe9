/*
 * Handles the import hint dialog's result in the same way as ImportHintDialogHandler. It cancels
 * the dialog and then calls importFileToAlbum with deleteOriginalFile true for Left and false for
 * Right. It differs only in the append callbacks, ImportLeftFileAppendedLast and
 * ImportRightFileAppendedLast.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.ui.dialog.HintDialog
import com.ql.recovery.bean.Album
import com.ql.recovery.bean.FileWithType

internal class ImportHintDialogHandlerLast(
    private val activity: EncryptDetailActivity,
    private val album: Album,
    private val list: List<FileWithType>,
) : (HintDialog, HintDialog.Type) -> Unit {
    override fun invoke(dialog: HintDialog, type: HintDialog.Type) {
        // Closing happens first, so every type dismisses the dialog, including the ones the else
        // branch drops.
        dialog.cancel()
        when (type) {
            // If viewModel is null, neither import runs and no append callback is ever invoked.
            HintDialog.Type.Left -> activity.viewModel?.importFileToAlbum(
                context = activity,
                mediaModel = activity.getMediaModel(),
                albumName = album.name,
                type = album.type,
                list = list,
                deleteOriginalFile = true,
                fileAppended = ImportLeftFileAppendedLast(activity)
            )

            HintDialog.Type.Right -> activity.viewModel?.importFileToAlbum(
                context = activity,
                mediaModel = activity.getMediaModel(),
                albumName = album.name,
                type = album.type,
                list = list,
                deleteOriginalFile = false,
                fileAppended = ImportRightFileAppendedLast(activity)
            )

            else -> Unit
        }
    }
}
