package com.ql.recovery.bean

import android.graphics.drawable.Drawable

/**
 * A row of the app picker: type "index" is a letter heading, "content" a phone app.
 */
data class ExpRes(
    val type: String,
    val name: String,
    val index: String,
    val icon: Drawable?,
    val pkg: String
)
