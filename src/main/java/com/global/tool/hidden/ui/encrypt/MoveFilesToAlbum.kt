/*
 * Starts moving the activity's selected files when given a file whose album differs from the
 * target album. MoveFileRemoveFromList takes each file the view model reports as progress off the
 * grid, and MoveFileSuccessToast runs on success.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.util.JLog
import com.ql.recovery.bean.Album
import com.ql.recovery.bean.FileWithType

internal class MoveFilesToAlbum(
    private val activity: EncryptDetailActivity,
    private val album: Album,
) : (FileWithType) -> Unit {
    override fun invoke(fileWithType: FileWithType) {
        // Compared by album name only; a file already in an album of the target's name causes a
        // log entry and no move.
        if (fileWithType.album_name == album.name) {
            JLog.d("same album")
            return
        }
        // toList hands moveFiles a new list, so the progress callback's removals from checkList do
        // not change it. albumName comes from the given file, while type comes from the target
        // album.
        activity.viewModel?.moveFiles(
            context = activity,
            type = album.type,
            albumName = fileWithType.album_name,
            list = activity.checkList.toList(),
            progress = MoveFileRemoveFromList(activity),
            success = MoveFileSuccessToast(activity)
        )
    }
}
