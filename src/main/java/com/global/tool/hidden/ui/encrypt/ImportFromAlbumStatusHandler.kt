/*
 * Acts on the membership status for an import request. Members go to an import path chosen by
 * album.type, and any other status opens the store page. "album" albums pick images or videos and
 * confirm through ImportConfirmDialog. "video" albums pick videos and go through
 * ImportFromAlbumListHandler's hint dialog. Other types use the activity's file chooser.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.manager.FileManager
import com.ql.recovery.bean.Album
import com.ql.recovery.manager.PayManager.Status

internal class ImportFromAlbumStatusHandler(
    private val album: Album,
    private val activity: EncryptDetailActivity
) : (Status) -> Unit {
    override fun invoke(status: Status) {
        when (status) {
            Status.MEMBER -> {
                when (album.type) {
                    "album" -> {
                        FileManager.get(activity).getImageOrVideoFromAlbum(
                            activity,
                            ImportConfirmDialog(activity, album)
                        )
                    }
                    "video" -> {
                        FileManager.get(activity).getVideoFromAlbum(
                            activity,
                            ImportFromAlbumListHandler(activity, album)
                        )
                    }
                    else -> {
                        activity.chooseFile()
                    }
                }
            }
            else -> {
                activity.toStorePage()
            }
        }
    }
}
