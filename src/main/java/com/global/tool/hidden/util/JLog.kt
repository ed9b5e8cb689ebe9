package com.global.tool.hidden.util

import android.util.Log

/**
 * App log under one tag.
 */
object JLog {
    private const val TAG = "JLog"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
