/*
 * Holds one app-wide Context; get throws until init has run.
 */
package com.global.tool.hidden.util

import android.content.Context

object ContextHolder {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    fun get()=context
}
