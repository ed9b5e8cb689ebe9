package com.global.tool.hidden.util

/**
 * True when called again within 500 ms of the last call that was let through.
 */
object DoubleUtils {
    private const val TIME = 500L
    private var lastClickTime = 0L

    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < TIME) {
            return true
        }
        lastClickTime = time
        return false
    }
}
