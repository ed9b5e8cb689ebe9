package com.global.tool.hidden.util

import android.content.Context
import android.widget.Toast

/**
 * A null context or message shows nothing.
 */
object ToastUtil {

    fun show(context: Context?, msg: String?) {
        showShort(context, msg)
    }

    fun showShort(context: Context?, msg: String?) {
        if (context == null || msg == null) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showLong(context: Context?, msg: String?) {
        if (context == null || msg == null) return
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }
}
