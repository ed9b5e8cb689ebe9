package com.ql.recovery.bean

/**
 * One tile of Home's box grid: type is the package name ("" for the add tile), icon a drawable
 * resource or a Drawable, box the installed app behind it (null while it is not in the box).
 */
data class AppResource(
    var type: String,
    var icon: Any,
    var name: String,
    var box: BoxAppBean?
) {
    val pkg: String
        get() = box?.pkg ?: type
}
