package com.global.tool.hidden.util

import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import com.zenvolix.lib.FCore

/**
 * The runtime permissions a box app asks for, with status 0 while the host does not hold them
 * (the box app runs under the host, so the host must be granted them), 1 once it does.
 */
object PermissionRepository {

    data class BoxPermission(val permission: String, val status: Int)

    fun getBoxAppPermissionList(userId: Int, pkg: String): Pair<String, List<BoxPermission>>? {
        val info = FCore.get().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS, userId) ?: return null
        val requested = info.requestedPermissions ?: return null
        val host = FCore.get().context
        val list = requested.filter {
            val level = runCatching { host.packageManager.getPermissionInfo(it, 0).protection }.getOrNull()
            level == PermissionInfo.PROTECTION_DANGEROUS
        }.map {
            BoxPermission(it, if (host.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED) 1 else 0)
        }
        return Pair(pkg, list)
    }
}
