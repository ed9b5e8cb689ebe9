package com.ql.recovery.callback

import com.ql.recovery.bean.FileWithType

interface ScanCallback {
    fun onProgress(total: Int, file: FileWithType)
    fun onFailed(error: String)
    fun onSuccess()
}
