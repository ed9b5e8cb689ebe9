// Stand-in for EasyFloat (com.lzf.easyfloat.permission.PermissionUtils): not the real library.
// The overlay permission is asked for through the system settings screen, from a headless fragment
// that reports the result when that screen returns.
package com.lzf.easyfloat.permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.lzf.easyfloat.interfaces.OnPermissionResult

object PermissionUtils {
    private const val REQUEST_CODE = 199
    private var pending: OnPermissionResult? = null

    @JvmStatic
    fun checkPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    @JvmStatic
    fun requestPermission(activity: Activity, onPermissionResult: OnPermissionResult) {
        if (checkPermission(activity)) {
            onPermissionResult.permissionResult(true)
            return
        }
        pending = onPermissionResult
        activity.fragmentManager.beginTransaction().add(PermissionFragment(), "easyfloat_permission").commitAllowingStateLoss()
    }

    class PermissionFragment : Fragment() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            startActivityForResult(intent, REQUEST_CODE)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE) return
            val host = activity
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            pending?.permissionResult(checkPermission(host))
            pending = null
        }
    }
}
