package com.ql.recovery.bean

/**
 * The box user the screens work on.
 */
object BoxConfig {
    @JvmStatic
    var currentUserID: Int = 0
}
