package com.ql.recovery.callback

interface UploadListCallback {
    fun onSuccess(pathList: List<String>)
    fun onFailed(msg: String)
}
