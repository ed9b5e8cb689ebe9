package com.ql.recovery.bean

/**
 * The engine's answer to an install into the box.
 */
data class BoxInstallBean(val success: Boolean, val msg: String)
