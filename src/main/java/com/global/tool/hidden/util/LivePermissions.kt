package com.global.tool.hidden.util

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.UUID

/**
 * Asks for permissions and posts one PermissionResult: Grant when all are granted, else
 * Rationale with the refused ones the system would explain, else Deny with the refused ones.
 */
class LivePermissions private constructor(private val activity: () -> AppCompatActivity) {

    constructor(activity: AppCompatActivity) : this({ activity })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() as AppCompatActivity })

    fun request(vararg permissions: String): LiveData<PermissionResult> {
        val result = MutableLiveData<PermissionResult>()
        val host = activity()
        val missing = permissions.filter {
            ActivityCompat.checkSelfPermission(host, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            result.value = PermissionResult.Grant
            return result
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = host.activityResultRegistry.register(
            "LivePermissions-" + UUID.randomUUID(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            launcher?.unregister()
            val refused = missing.filter { grants[it] != true }
            result.value = when {
                refused.isEmpty() -> PermissionResult.Grant
                refused.any { ActivityCompat.shouldShowRequestPermissionRationale(host, it) } ->
                    PermissionResult.Rationale(refused.filter {
                        ActivityCompat.shouldShowRequestPermissionRationale(host, it)
                    }.toTypedArray())
                else -> PermissionResult.Deny(refused.toTypedArray())
            }
        }
        launcher.launch(missing.toTypedArray())
        return result
    }
}
