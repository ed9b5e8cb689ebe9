package com.global.tool.hidden.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.ql.recovery.config.Config

/**
 * Opens the phone's permission page for this app: the ROM's own manager where one is known,
 * else the system's app details page.
 */
class PermissionPageUtils(private val context: Context) {

    fun jumpPermissionPage() {
        val pkg = context.packageName
        val intent = when (Config.ROM) {
            Config.ROM_MIUI -> Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", pkg)
            Config.ROM_EMUI -> Intent().setComponent(
                ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
            )
            Config.ROM_FLYME -> Intent("com.meizu.safe.security.SHOW_APPSEC").putExtra("packageName", pkg)
            else -> null
        }
        try {
            context.startActivity(intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$pkg"))
            context.startActivity(details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
