/*
 * Handles the package installer interface by answering getMySessions locally. A SessionInfo is
 * created and filled in through reflection wrappers, then returned as a list slice.
 */
package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.mirror.android.content.pm.PackageInstallerSessionInfoContext
import com.zenvolix.mirror.android.content.pm.PackageInstallerSessionInfoStatic
import java.lang.reflect.Method
import space.BaseMethodHook
import space.HookedService
import space.ParcelSliceHelper
import space.ResultHandler
import top.niunaijun.blackreflection.BlackReflection

@HookedService("android.content.pm.IPackageInstaller")
class FIPackageInstaller : FIManager() {

    @ProxyMethod("getMySessions")
    class GetMySessions : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Instead of querying the system, this returns a list slice holding one new SessionInfo,
            // marked active and owned by the guest package.
            val info = BlackReflection.create(PackageInstallerSessionInfoStatic::class.java, null, false)._new()
            // The context wraps the instance just created, so both setters write into the same
            // object that goes into the slice.
            val context = BlackReflection.create(PackageInstallerSessionInfoContext::class.java, info, false)
            context._set_active(true)
            context._set_appPackageName(userSpace.packageName)
            // The method arguments are not read at all. Every call gets a fresh one-element slice.
            return ParcelSliceHelper.factory()._new(listOf(info))
        }
    }
}
