package com.ql.recovery.manager

import com.ql.recovery.callback.UploadCallback

class UploadFileToOssCallback(private val result: (String) -> Unit) : UploadCallback {
    override fun onSuccess(path: String) {
        result(path)
    }

    override fun onFailed(msg: String) {
    }
}
