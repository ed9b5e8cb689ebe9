package com.zenvolix.lib.utils.compat

import android.os.Build

/** Android version checks: true when the device runs the named release or a later one. */
object BuildCompat {
    fun isN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    fun isO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    fun isOreo(): Boolean = isO()
    fun isP(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    fun isPie(): Boolean = isP()
    fun isQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    fun isR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    fun isS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    fun isT(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    fun isU(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    val isS: Boolean
        @JvmName("getIsS") get() = isS()
}
