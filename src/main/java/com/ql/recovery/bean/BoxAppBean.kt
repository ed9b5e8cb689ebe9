package com.ql.recovery.bean

import android.graphics.drawable.Drawable

/**
 * An app installed in the box for one box user.
 */
data class BoxAppBean(
    var pkg: String,
    var userID: Int,
    var icon: Drawable,
    var name: String,
    var model: String
)
