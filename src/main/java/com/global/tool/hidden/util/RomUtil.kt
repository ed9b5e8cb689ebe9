package com.global.tool.hidden.util

import android.os.Build
import com.ql.recovery.config.Config

/**
 * The phone's ROM family by manufacturer: one of Config.ROM_*, or "" when unknown.
 */
object RomUtil {

    fun getName(): String {
        val manufacturer = (Build.MANUFACTURER ?: "").lowercase()
        return when {
            manufacturer.contains("xiaomi") || manufacturer.contains("redmi") -> Config.ROM_MIUI
            manufacturer.contains("huawei") || manufacturer.contains("honor") -> Config.ROM_EMUI
            manufacturer.contains("oppo") || manufacturer.contains("realme") || manufacturer.contains("oneplus") -> Config.ROM_OPPO
            manufacturer.contains("vivo") -> Config.ROM_VIVO
            manufacturer.contains("meizu") -> Config.ROM_FLYME
            manufacturer.isNotEmpty() -> Config.ROM_OTHER
            else -> ""
        }
    }
}
