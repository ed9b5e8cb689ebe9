/*
 * Adapts an UploadListCallback to a Kotlin function: on success the uploaded path list is logged,
 * then passed unchanged to result.
 */
package com.ql.recovery.manager

import com.ql.recovery.callback.UploadListCallback
import com.global.tool.hidden.util.JLog

class UploadFileListToOssCallback(private val result: (List<String>) -> Unit) : UploadListCallback{
    override fun onSuccess(pathList : List<String>) {
        JLog.i("oss pathList = $pathList")
        result(pathList)
    }

    override fun onFailed(msg : String) {

    }
}
