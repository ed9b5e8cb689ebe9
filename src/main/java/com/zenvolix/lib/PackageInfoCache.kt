/*
 * Does for package-info lookups what ApplicationInfoCache does for application info, as a
 * PropertyInvalidatedCache of up to 32 entries. It is keyed on the same cache_key.package_info
 * property, so one invalidation empties both caches. recompute reads the package name, flags and
 * user id from the query object. It sends packages that policy marks as managed to
 * packageQueryService, and every other package to the package manager binder in mPms.
 */
package com.zenvolix.lib

import android.app.PropertyInvalidatedCache
import android.os.IInterface
import android.os.RemoteException

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.pm.IPackageManagerContext
import com.zenvolix.mirror.android.content.pm.IPackageManagerTContext
import com.zenvolix.mirror.android.content.pm.PackageManagerPackageInfoQueryContext
import com.zenvolix.mirror.android.content.pm.PackageManagerPackageInfoQueryTContext

import space.ClientHolder

import top.niunaijun.blackreflection.BlackReflection

internal class PackageInfoCache(
    private val mPms: IInterface
) : PropertyInvalidatedCache<Any, Any>(32, "cache_key.package_info") {

    @Throws(RemoteException::class)
    override fun recompute(query: Any): Any? {
        return if (BuildCompat.isT()) {
            val packageInfoQueryT = BlackReflection.create(
                PackageManagerPackageInfoQueryTContext::class.java, query, false
            )
            // A managed package never reaches the real package manager here, so its info comes
            // only from packageQueryService.
            if (ClientHolder.packageHolder.policy.isManagedPackage(packageInfoQueryT.packageName())) {
                ClientHolder.packageHolder.packageQueryService.getPackageInfo(
                    packageInfoQueryT.packageName(),
                    packageInfoQueryT.flags().toInt(),
                    packageInfoQueryT.userId().toInt()
                )
            } else {
                val iPackageManagerT = BlackReflection.create(
                    IPackageManagerTContext::class.java, mPms, false
                )
                // On T, flags() goes through unconverted; the pre-T call below narrows it with
                // toInt.
                iPackageManagerT.getPackageInfo(
                    packageInfoQueryT.packageName(),
                    packageInfoQueryT.flags(),
                    packageInfoQueryT.userId().toInt()
                )
            }
        } else {
            val packageInfoQuery = BlackReflection.create(
                PackageManagerPackageInfoQueryContext::class.java, query, false
            )
            if (ClientHolder.packageHolder.policy.isManagedPackage(packageInfoQuery.packageName())) {
                ClientHolder.packageHolder.packageQueryService.getPackageInfo(
                    packageInfoQuery.packageName(),
                    packageInfoQuery.flags().toInt(),
                    packageInfoQuery.userId().toInt()
                )
            } else {
                val iPackageManager = BlackReflection.create(
                    IPackageManagerContext::class.java, mPms, false
                )
                iPackageManager.getPackageInfo(
                    packageInfoQuery.packageName(),
                    packageInfoQuery.flags().toInt(),
                    packageInfoQuery.userId().toInt()
                )
            }
        }
    }
}
