/*
 * Uploads filePath through OSSManager when handed an OssParam. The context, path and result are
 * fixed at construction, and result is wrapped in UploadFileToOssCallback.
 */
package com.ql.recovery.manager

import android.content.Context
import com.ql.recovery.bean.OssParam

internal class UploadFileToOssAction(
    private val context : Context,
    private val filePath: String,
    private val result: (String) -> Unit
) : (OssParam) -> Unit {
    override fun invoke(it : OssParam) {
        OSSManager.get().uploadFileToFix(context, it, filePath,
            UploadFileToOssCallback(result)
        )
    }
}
