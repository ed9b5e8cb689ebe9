package com.ql.recovery.callback

interface FileCallback {
    fun onSuccess(path: String)
    fun onFailed(error: String)
}
