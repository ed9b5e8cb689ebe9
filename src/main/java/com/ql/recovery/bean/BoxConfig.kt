package com.ql.recovery.bean

/**
 * The box user the screens work on; follows MainActivity's user changes.
 */
object BoxConfig {
    @JvmStatic
    var currentUserID: Int = 0
}
