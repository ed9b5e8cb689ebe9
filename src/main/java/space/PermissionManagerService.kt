/*
 * Keeps a permission record for each user and package, stored as marshalled Parcel bytes in MMKV
 * and cached in a map after the first read. get() hands out one shared instance: it keeps the
 * cached one while its binder answers a ping. Otherwise it builds a new service in the server
 * process, or wraps the binder registered as "permission_manager". checkPermission trusts an
 * explicit grant or deny in the stored record and otherwise asks the package manager about the
 * host package. setPermission evicts the cache entry, so the next getPermission reloads it from
 * storage.
 */
package space

import android.content.pm.PackageManager
import android.os.Parcel
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.common.FPermission
import kotlin.jvm.JvmStatic

class PermissionManagerService : IFPermissionManager.PermissionManagerStub(), ISystemService {

    @JvmField
    val packageManager = FCore.get().packageManager

    companion object {
        /**
         * Keyed by the user id followed directly by the package name, e.g. user 10 and "com.a"
         * give "10com.a". Every access synchronizes on this map.
         */
        @JvmField
        val permissionCache = HashMap<String, FPermission>()
        // 缓存权限管理服务实例
        @JvmField
        var cachedService: IFPermissionManager? = null

        @JvmStatic
        fun get(): IFPermissionManager = ServiceHolder.instance
    }

    // 获取权限管理服务的实例
    object ServiceHolder {
        @JvmStatic
        val instance: IFPermissionManager
            get() = if (cachedService?.asBinder()?.pingBinder() == true) {
                cachedService!!
            } else {
                cachedService = if (FCore.isServer) {
                    PermissionManagerService()
                } else {
                    val localBinder = FCore.get().getService("permission_manager")
                    if (localBinder == null) {
                        null
                    } else {
                        val localInterface =
                            localBinder.queryLocalInterface("com.zenvolix.lib.system.server.pm.IFPermissionManagerService")
                        // queryLocalInterface gives a non-null object only when the binder lives
                        // in this process, which allows direct calls without a proxy.
                        if (localInterface != null && localInterface is IFPermissionManager) {
                            localInterface
                        } else {
                            IFPermissionManager.PermissionManagerStub.PermissionManagerProxy(localBinder)
                        }
                    }
                }

                // Throws NullPointerException in a client process where no "permission_manager"
                // service is registered.
                cachedService!!
            }
    }

    override fun systemReady() {
    }

    override fun systemStarted() {
    }

    override fun setPermission(userId: Int, pkg: String, permission: FPermission?) {
        synchronized(permissionCache) {
            val keyStr = "$userId$pkg"
            // The entry is removed rather than replaced, so the next read parses the stored bytes
            // again.
            permissionCache.remove(keyStr)
            if (permission == null) {
                MmkvStorage.mmkv.removeValueForKey("_f_permission_$keyStr")
            } else {
                val obtain = Parcel.obtain()
                try {
                    permission.writeToParcel(obtain, 0)
                    obtain.setDataPosition(0)
                    MmkvStorage.mmkv.putBytes("_f_permission_$keyStr", obtain.marshall())
                } finally {
                    obtain.recycle()
                }
            }
        }
    }

    override fun getPermission(userId: Int, pkg: String): FPermission {
        return synchronized(permissionCache) {
            val keyStr = "$userId$pkg"
            if (permissionCache.containsKey(keyStr)) {
                return permissionCache[keyStr]!!
            }

            // When nothing is stored, an empty FPermission is returned and is not cached.
            val permissionData = MmkvStorage.mmkv.getBytes("_f_permission_$keyStr", null)
                ?: return FPermission()

            val obtain = Parcel.obtain()
            try {
                // 从Parcel中解包得到权限数据
                obtain.unmarshall(permissionData, 0, permissionData.size)
                obtain.setDataPosition(0)
                val permission = FPermission(obtain)
                permissionCache[keyStr] = permission // 缓存权限
                return permission
            } catch (e: Throwable) {
                MmkvStorage.mmkv.removeValueForKey("_f_permission_$keyStr")
                return FPermission()
            } finally {
                obtain.recycle()  // 释放Parcel资源
            }
        }
    }

    override fun checkPermission(userId: Int, pkg: String?, permission: String?): Int {
        if (pkg == null) {
            return PackageManager.PERMISSION_DENIED
        } else if (permission == null) {
            return PackageManager.PERMISSION_DENIED
        }

        val fPermission = getPermission(userId, pkg)
        if (fPermission != null) {
            val state = fPermission.getPermission(permission)
            // Only an explicit grant or deny decides here; any other state falls through to the
            // host check.
            if (state != null && state == PackageManager.PERMISSION_GRANTED) {
                return PackageManager.PERMISSION_GRANTED
            } else if (state != null && state == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
        }

        // Checks the permission against the host package, not against pkg.
        return packageManager.checkPermission(permission, FCore.hostPkg)
    }
}
