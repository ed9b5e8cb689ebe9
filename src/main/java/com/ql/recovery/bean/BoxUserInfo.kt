package com.ql.recovery.bean

/**
 * A user of the box (the engine's virtual user id).
 */
data class BoxUserInfo(val userID: Int)
