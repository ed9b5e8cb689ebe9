package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.ui.dialog.HintDialog
import com.ql.recovery.bean.Album
import com.ql.recovery.bean.FileWithType

internal class ImportFromAlbumListHandler(
    private val activity: EncryptDetailActivity,
    private val album: Album
) : (List<FileWithType>) -> Unit {
    /**
     * The list is not imported here. ImportHintDialogHandlerLast receives it and acts on whether the user
     * keeps or deletes the source files.
     */
    override fun invoke(list: List<FileWithType>) {
        HintDialog(
            activity,
            "文件导入",
            "将选中照片导入到相册，选择删除源文件才会彻底隐藏，用户只能通过app查看。如遇系统拦截，请手动删除。",
            false,
            "删除源文件",
            "保留源文件",
            ImportHintDialogHandlerLast(activity, album, list)
        )
    }
}
