package com.zenvolix.lib.system.proxy

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.os.Process
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import java.lang.reflect.Method
import space.BaseMethodHook
import space.ClientHolder
import space.HookedService
import space.HostPackageFilter
import space.LogUtils
import space.ParcelSliceHelper
import space.ResultHandler

/**
 * Each nested class replaces the IPackageManager method named in its ProxyMethod annotation.
 * Queries are answered from the virtual package store for the caller's user.
 */
@HookedService(value = "android.content.pm.IPackageManager")
class FIPackageManager : FIManager() {

    @ProxyMethod("getPackageInfo")
    class GetPackageInfo : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val packageName = os!![0] as String
            // Newer platform builds pass flags as a long, older ones as an int. Narrowing with
            // toInt keeps only the low 32 bits, so 0x1_0000_0080L becomes 0x80 and any flag above
            // bit 31 is lost.
            val flag = os[1]
            return ClientHolder.packageQuery.get()
                .getPackageInfo(packageName, if (flag is Int) flag else (flag as Long).toInt(), userSpace.userId)
        }
    }

    @ProxyMethod("getApplicationInfo")
    class GetApplicationInfo : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val packageName = os!![0] as String
            val flag = os[1]
            return ClientHolder.packageQuery.get()
                .getApplicationInfo(packageName, if (flag is Int) flag else (flag as Long).toInt(), userSpace.userId)
        }
    }

    @ProxyMethod("getProviderInfo")
    class GetProviderInfo : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val componentName = os!![0] as ComponentName
            val flag = os[1]
            return ClientHolder.packageQuery.get()
                .getProviderInfo(componentName, if (flag is Int) flag else (flag as Long).toInt(), userSpace.userId)
        }
    }

    @ProxyMethod("getPackageUid")
    class GetPackageUid : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val pkg = os!![0] as String
            // The host package reports hostUid1. Every other package is resolved in the caller's
            // virtual user.
            return if (pkg == FCore.hostPkg) FCore.hostUid1
            else ClientHolder.packageQuery.get().getPackageUid(userSpace.userId, pkg)
        }
    }

    @ProxyMethod("getReceiverInfo")
    class GetReceiverInfo : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val componentName = os!![0] as ComponentName
            val flags = os[1]
            // The virtual package store is asked first. When it has no match, the system is asked
            // only if the target is a system package or the caller is allowed system interaction.
            // Otherwise the result is null, so components outside the virtual space stay hidden.
            return ClientHolder.packageQuery.get().getReceiverInfo(componentName, if (flags is Int) flags else (flags as Long).toInt(), userSpace.userId)
                ?: if (HostPackageFilter.isSystemPackage(
                        userSpace.userId,
                        componentName.packageName
                    ) || FCore.get().allowSystemInteraction(
                        userSpace.userId,
                        userSpace.packageName,
                        userSpace.processName
                    )
                ) callBack.getResult(userSpace, method, os) else null
        }
    }

    @ProxyMethod("getActivityInfo")
    class GetActivityInfo : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val componentName = os!![0] as ComponentName
            val flags = os[1]
            return ClientHolder.packageQuery.get().getActivityInfo(componentName, if (flags is Int) flags else (flags as Long).toInt(), userSpace.userId)
                ?: if (HostPackageFilter.isSystemPackage(userSpace.userId, componentName.packageName) || FCore.get()
                        .allowSystemInteraction(
                            userSpace.userId,
                            userSpace.packageName,
                            userSpace.processName
                        )
                ) callBack.getResult(userSpace, method, os) else null
        }
    }

    @ProxyMethod("getServiceInfo")
    class GetServiceInfo : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val componentName = os!![0] as ComponentName
            val flags = os[1]
            return ClientHolder.packageQuery.get().getServiceInfo(componentName, if (flags is Int) flags else (flags as Long).toInt(), userSpace.userId)
                ?: if (HostPackageFilter.isSystemPackage(userSpace.userId, componentName.packageName) || FCore.get()
                        .allowSystemInteraction(
                            userSpace.userId,
                            userSpace.packageName,
                            userSpace.processName
                        )
                ) callBack.getResult(userSpace, method, os) else null
        }
    }

    @ProxyMethod("getInstalledApplications")
    class GetInstalledApplications : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val flags = os!![0]
            val applications: List<ApplicationInfo> = ClientHolder.packageQuery.get()
                .getInstalledApplications(if (flags is Int) flags else (flags as Long).toInt(), userSpace.userId)
            // When _new(list) returns null, an empty slice is built and each item is appended by
            // hand. The slice is then marked as the last one, so the reader does not ask for more.
            // The let block returns its argument unchanged.
            return ParcelSliceHelper.factory()._new(applications)?.let {
                return@let it
            } ?: ParcelSliceHelper.factory()._new().run {
                val it = this
                for (app in applications) {
                    ParcelSliceHelper.wrap(it).append(app as Any)
                }
                ParcelSliceHelper.wrap(it).setLastSlice(true)
                it
            }
        }
    }

    @ProxyMethod("getInstalledPackages")
    class GetInstalledPackages : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val flags = os!![0]
            val pkg = ClientHolder.packageQuery.get().getInstalledPackages(if (flags is Int) flags else (flags as Long).toInt(), userSpace.userId)
            return ParcelSliceHelper.factory()._new(pkg)?.let {
                return@let it
            } ?: ParcelSliceHelper.factory()._new().run {
                val it = this
                for (p in pkg) {
                    ParcelSliceHelper.wrap(it).append(p as Any)
                }
                ParcelSliceHelper.wrap(it).setLastSlice(true)
                it
            }
        }
    }

    @ProxyMethod("queryContentProviders")
    class QueryContentProviders : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // A null process name falls back to the caller's own process name. os[1] is skipped
            // here and flags are read from os[2].
            val proc = os!![0] as String? ?: userSpace.processName
            val flags = os[2]
            var c = ClientHolder.packageQuery.get().queryContentProviders(proc, userSpace.fakeUid, if (flags is Int) flags else (flags as Long).toInt(), userSpace.userId)
            // Only an empty virtual result falls through to the host package manager, and only for
            // callers allowed system interaction. That query runs under hostUid1 rather than the
            // virtual uid.
            if (c.isEmpty() && FCore.get()
                    .allowSystemInteraction(userSpace.userId, userSpace.packageName, userSpace.processName)
            ) {
                c = FCore.get().packageManager.queryContentProviders(
                    proc,
                    FCore.hostUid1,
                    if (flags is Int) flags else (flags as Long).toInt()
                )
            }
            return ParcelSliceHelper.factory()._new(c)?.let {
                return@let it
            } ?: ParcelSliceHelper.factory()._new().run {
                val it = this
                for (p in c) {
                    ParcelSliceHelper.wrap(it).append(p as Any)
                }
                ParcelSliceHelper.wrap(it).setLastSlice(true)
                it
            }
        }
    }

    //queryIntentReceivers 这里，要特殊遍历查找 intent, 前面的几个查询方法，可以直接通过下标索引
    @ProxyMethod("queryIntentReceivers")
    class QueryBroadcastReceivers : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val intent = FInvocationHandler.getFirstParam(os, Intent::class.java)
            val resolvedType = FInvocationHandler.getFirstParam(os, String::class.java)
            // Flags are the first int argument, or failing that the first long, or 0 if neither is
            // present. They are found by type rather than by index because the argument layout of
            // this method differs between platform levels.
            val flags =
                FInvocationHandler.getFirstParam(os, Int::class.javaPrimitiveType) ?: FInvocationHandler.getFirstParam(
                    os,
                    Long::class.javaPrimitiveType
                )
                ?: 0
            val c = ClientHolder.packageQuery.get()
                .queryIntentReceivers(
                    intent,
                    if (flags is Int) flags else (flags as Long).toInt(),
                    resolvedType,
                    userSpace.userId
                )
            // The list is wrapped in a slice only when BuildCompat.isN() holds. Otherwise the
            // plain list is returned, because that is the shape the binder method returns there.
            if (BuildCompat.isN())
                return ParcelSliceHelper.factory()._new(c)?.let {
                    return@let it
                } ?: ParcelSliceHelper.factory()._new().run {
                    val it = this
                    for (p in c) {
                        ParcelSliceHelper.wrap(it).append(p as Any)
                    }
                    ParcelSliceHelper.wrap(it).setLastSlice(true)
                    it
                }
            return c
        }
    }

    @ProxyMethod("queryIntentServices")
    class QueryIntentServices : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val intent = FInvocationHandler.getFirstParam(os, Intent::class.java)
            val flags =
                FInvocationHandler.getFirstParam(os, Int::class.javaPrimitiveType) ?: FInvocationHandler.getFirstParam(
                    os,
                    Long::class.javaPrimitiveType
                )
                ?: 0
            var c = ClientHolder.packageQuery.get()
                .queryIntentServices(intent, if (flags is Int) flags else (flags as Long).toInt(), userSpace.userId)
            // The real package manager is used only when the virtual query is empty and the caller
            // may interact with the system. It is then called without a user id, so it answers for
            // the host.
            if (c.isEmpty() && FCore.get()
                    .allowSystemInteraction(userSpace.userId, userSpace.packageName, userSpace.processName)
            ) {
                // The fallback call needs a non-null intent. If no Intent argument was found, it
                // throws.
                c = FCore.get().packageManager.queryIntentServices(intent!!, if (flags is Int) flags else (flags as Long).toInt())
            }
            if (BuildCompat.isN())
                return ParcelSliceHelper.factory()._new(c)?.let {
                    return@let it
                } ?: ParcelSliceHelper.factory()._new().run {
                    val it = this
                    for (p in c) {
                        ParcelSliceHelper.wrap(it).append(p as Any)
                    }
                    ParcelSliceHelper.wrap(it).setLastSlice(true)
                    it
                }
            return c
        }
    }

    @ProxyMethod("queryIntentActivities")
    class QueryIntentActivities : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val intent = FInvocationHandler.getFirstParam(os!!, Intent::class.java)
            // Here the resolved type is read by index from os[1], while the intent and flags are
            // found by type.
            val resolvedType = os[1] as String?
            val flags =
                FInvocationHandler.getFirstParam(os, Int::class.javaPrimitiveType) ?: FInvocationHandler.getFirstParam(
                    os,
                    Long::class.javaPrimitiveType
                )
                ?: 0
            var c = ClientHolder.packageQuery.get()
                .queryIntentActivities(intent, if (flags is Int) flags else (flags as Long).toInt(), resolvedType, userSpace.userId)
            if (c.isEmpty() && FCore.get()
                    .allowSystemInteraction(userSpace.userId, userSpace.packageName, userSpace.processName)
            ) {
                c = FCore.get().packageManager.queryIntentActivities(intent!!, if (flags is Int) flags else (flags as Long).toInt())
            }
            if (BuildCompat.isN())
                return ParcelSliceHelper.factory()._new(c)?.let {
                    return@let it
                } ?: ParcelSliceHelper.factory()._new().run {
                    val it = this
                    for (p in c) {
                        ParcelSliceHelper.wrap(it).append(p as Any)
                    }
                    ParcelSliceHelper.wrap(it).setLastSlice(true)
                    it
                }
            return c
        }
    }

    @ProxyMethod("resolveContentProvider")
    class ResolveContentProvider : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val name = os!![0] as String?
            val flags = os[1]
            val info: ProviderInfo? = ClientHolder.packageQuery.get()
                .resolveContentProvider(if (flags is Int) flags else (flags as Long).toInt(), name, userSpace.userId)
            // Unlike the component info lookups, a miss here always falls back to the system,
            // whatever the caller's permissions.
            if (info == null) {
                return callBack.getResult(userSpace, method, os)
            }
            return info
        }
    }

    @ProxyMethod("resolveIntent")
    class ResolveIntent : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val intent = os!![0] as Intent
            val resolvedType = os[1] as String?
            val flags = os[2]
            val info: ResolveInfo? =
                ClientHolder.packageQuery.get().resolveIntent(intent, if (flags is Int) flags else (flags as Long).toInt(), resolvedType, userSpace.userId)
            // A null from the virtual resolver is forwarded to the system unchanged. A non-null
            // result is returned without consulting the system.
            if (info == null) {
                return callBack.getResult(userSpace, method, os)
            }
            return info
        }
    }

    @ProxyMethod("canRequestPackageInstalls")
    class CanRequestPackageInstalls : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("getPackagesForUid")
    class GetPackagesForUid : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            var uid = os!![0] as Int
            LogUtils.debug("FIPackageManager", "getPackagesForUid $uid")
            // A query for this process's real uid is swapped for the virtual uid. The new value is
            // also written back into os, so anything that reads the argument array after this sees
            // the virtual uid.
            if (uid == Process.myUid()) {
                uid = userSpace.fakeUid.also {
                    os[0] = it
                }
            }
            return ClientHolder.packageQuery.get().getPackagesForUid(uid, userSpace.userId)
        }
    }

    @ProxyMethod("getNameForUid")
    class GetNameForUid : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            val uid = os!![0] as Int
            val pkg = ClientHolder.packageQuery.get().getPackagesForUid(uid, userSpace.userId)
            // If no virtual package owns the uid, the system answer is used. Otherwise the first
            // package name listed for that uid is returned.
            if (pkg.isEmpty()) {
                LogUtils.debug(
                    "FIPackageManager",
                    "call system getNameForUid $uid = ${callBack.getResult(userSpace, method, os)}"
                )
                return callBack.getResult(userSpace, method, os)
            }
            LogUtils.debug("FIPackageManager", "getNameForUid $uid = ${pkg[0]}")
            return pkg[0]
        }
    }

    @ProxyMethod("getInstallerPackageName")
    class GetInstallerPackageName : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any {
            // Always reports this fixed installer name, whatever package is asked about.
            return "com.android.vending"
        }
    }


    @ProxyMethod("getSharedLibraries")
    class GetSharedLibraries : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any {


            // Always returns an empty slice, so callers see no shared libraries.
            val c = ArrayList<Any?>()
            return (ParcelSliceHelper.factory()._new(c)?.let { it } ?: ParcelSliceHelper.factory()
                ._new().run {
                val it = this
                for (p in c) {
                    ParcelSliceHelper.wrap(it).append(p)
                }
                ParcelSliceHelper.wrap(it).setLastSlice(true)
                it
            })

        }
    }


    @ProxyMethod("getComponentEnabledSetting")
    class GetComponentEnabledSetting : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any {
            // Every component reads as being in its default state, whether or not a change was
            // requested.
            return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
        }
    }

    @ProxyMethod("setComponentEnabledSetting")
    class SetComponentEnabledSetting : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // The request is not forwarded and nothing is stored, so the state read back by
            // getComponentEnabledSetting does not change.
            return 0
        }
    }

    @ProxyMethod("getTargetSdkVersionForPackage")
    class GetTargetSdkVersionForPackage : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any {
            // The target SDK is answered from the virtual package store for the caller's user. The
            // package name in os[0] may be null.
            return ClientHolder.packageQuery.get().getTargetSdkVersion(userSpace.userId, os!![0] as String?)
        }
    }
}
