package com.global.tool.hidden.util

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lays the content out behind a transparent status bar; dark = light icons on a dark page.
 */
object SysWindowUi {

    fun hideStatusNavigationBar(activity: Activity, dark: Boolean) {
        val window = activity.window
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (!dark) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = Color.TRANSPARENT
    }
}
