package com.global.tool.hidden.util

import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import com.zenvolix.lib.FCore
import space.PermissionManagerService

/**
 * The runtime permissions a box app asks for, with status 0 while the engine's permission service
 * does not find them granted for it (a grant stored for the app, else the host's own), 1 once it
 * does.
 */
object PermissionRepository {

    data class BoxPermission(val permission: String, val status: Int)

    fun getBoxAppPermissionList(userId: Int, pkg: String): Pair<String, List<BoxPermission>>? {
        val info = FCore.get().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS, userId) ?: return null
        val requested = info.requestedPermissions ?: return null
        val host = FCore.get().context
        val service = PermissionManagerService.ServiceHolder.instance
        val list = requested.filter {
            val level = runCatching { host.packageManager.getPermissionInfo(it, 0).protection }.getOrNull()
            level == PermissionInfo.PROTECTION_DANGEROUS
        }.map {
            BoxPermission(it, if (service.checkPermission(userId, pkg, it) == PackageManager.PERMISSION_GRANTED) 1 else 0)
        }
        return Pair(pkg, list)
    }
}
