/*
 * Takes an OssParam and starts uploading fileList through OSSManager, so the uploaded paths reach
 * result via UploadFileListToOssCallback.
 */
package com.ql.recovery.manager

import android.content.Context
import com.ql.recovery.bean.OssParam

internal class UploadFileListToOssAction(private val context: Context,
                                        private val fileList: List<String>, private val result: (List<String>) -> Unit
) : (OssParam) -> Unit {

    override fun invoke(it : OssParam) {
        OSSManager.get().uploadFileToFix(context, it, fileList, UploadFileListToOssCallback(result))
   }
}
