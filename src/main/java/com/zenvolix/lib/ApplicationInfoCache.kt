/*
 * Answers application-info lookups for a PropertyInvalidatedCache, so repeat queries come from up
 * to 16 cached entries until the cache_key.package_info property is invalidated. On each miss,
 * recompute reads the package name, flags and user id from the query object, then asks policy
 * whether the package is managed. Managed packages are resolved by packageQueryService, and all
 * others by the package manager binder held in mPms. The Android T branch and the older branch
 * differ only in which query and package manager contexts read the fields.
 */
package com.zenvolix.lib

import android.app.PropertyInvalidatedCache
import android.os.IInterface
import android.os.RemoteException

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.pm.IPackageManagerContext
import com.zenvolix.mirror.android.content.pm.IPackageManagerTContext
import com.zenvolix.mirror.android.content.pm.PackageManagerApplicationInfoQueryContext
import com.zenvolix.mirror.android.content.pm.PackageManagerApplicationInfoQueryTContext

import space.ClientHolder

import top.niunaijun.blackreflection.BlackReflection

internal class ApplicationInfoCache(
    private val mPms: IInterface
) : PropertyInvalidatedCache<Any, Any>(16, "cache_key.package_info") {

    @Throws(RemoteException::class)
    override fun recompute(query: Any): Any? {

        // The query object's layout differs on Android T, so the version check picks which
        // reflective context reads it.
        return if (BuildCompat.isT()) {
            val applicationInfoQueryT = BlackReflection.create(
                PackageManagerApplicationInfoQueryTContext::class.java, query, false
            )
            if (ClientHolder.packageHolder.policy.isManagedPackage(applicationInfoQueryT.packageName())) {
                ClientHolder.packageHolder.packageQueryService.getApplicationInfo(
                    applicationInfoQueryT.packageName(),
                    applicationInfoQueryT.flags().toInt(),
                    applicationInfoQueryT.userId().toInt()
                )
            } else {
                val iPackageManagerT = BlackReflection.create(
                    IPackageManagerTContext::class.java, mPms, false
                )
                // On T the flags are handed over as flags() returns them, without the toInt used
                // by every other call here.
                iPackageManagerT.getApplicationInfo(
                    applicationInfoQueryT.packageName(),
                    applicationInfoQueryT.flags(),
                    applicationInfoQueryT.userId().toInt()
                )
            }
        } else {
            val applicationInfoQuery = BlackReflection.create(
                PackageManagerApplicationInfoQueryContext::class.java, query, false
            )
            if (ClientHolder.packageHolder.policy.isManagedPackage(applicationInfoQuery.packageName())) {
                ClientHolder.packageHolder.packageQueryService.getApplicationInfo(
                    applicationInfoQuery.packageName(),
                    applicationInfoQuery.flags().toInt(),
                    applicationInfoQuery.userId().toInt()
                )
            } else {
                val iPackageManager = BlackReflection.create(
                    IPackageManagerContext::class.java, mPms, false
                )
                iPackageManager.getApplicationInfo(
                    applicationInfoQuery.packageName(),
                    applicationInfoQuery.flags().toInt(),
                    applicationInfoQuery.userId().toInt()
                )
            }
        }
    }
}
