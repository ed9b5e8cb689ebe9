package com.ql.recovery.bean

/**
 * A user of the box (the engine's user id the box apps run under).
 */
data class BoxUserInfo(var userID: Int)
