package com.ql.recovery.callback

import com.ql.recovery.bean.FileStatus
import java.io.File

interface FCallback {
    fun onProgress(step: Enum<FileStatus>, file: File)
    fun onFailed(step: Enum<FileStatus>, message: String)
    fun onSuccess(step: Enum<FileStatus>)
}
