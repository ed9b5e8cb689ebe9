/*
 * Groups handlers for VPN service methods. prepareVpn and setVpnPackageAuthorization rewrite the
 * package argument through replaceAppPkg and then forward the call. establishVpn edits the VPN
 * config object before forwarding it.
 */
package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.FCore
import com.zenvolix.lib.client.proxy.ProxyVpnService
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.mirror.com.android.internal.net.VpnConfigContext
import java.lang.reflect.Method
import space.BaseMethodHook
import space.ResultHandler
import top.niunaijun.blackreflection.BlackReflection

class FVpnCommon {

    @ProxyMethod("prepareVpn")
    class PrepareVpn : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // The package rewrite has to happen before getClientResult, because the forwarded call
            // uses the same args array.
            FInvocationHandler.replaceAppPkg(userSpace, args)

            return callBack.getClientResult(userSpace, method, args)
        }
    }

    @ProxyMethod("setVpnPackageAuthorization")
    class SetVpnPackageAuthorization : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            FInvocationHandler.replaceAppPkg(userSpace, args)

            return callBack.getClientResult(userSpace, method, args)
        }
    }

    @ProxyMethod("establishVpn")
    class EstablishVpn : BaseMethodHook() {

        /**
         * allowedApplications 或 disallowedApplications 中含有应用包名时，加入宿主包名
         *
         * @param userSpace
         * @param list
         */
        private fun handlePackage(
            userSpace: FInvocationHandler.UserSpace,
            list: MutableList<String>?
        ) {
            // A null or empty list is left as it is. For example, a list holding only the guest
            // package becomes [guest package, FCore.hostPkg]. A list without the guest package is
            // not changed.
            if (list.isNullOrEmpty()) return
            if (list.contains(userSpace.packageName)) list.add(FCore.hostPkg)

        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // The first argument is the config object itself, so the setters below change what
            // gets forwarded.
            val vpnConfigContext =
                BlackReflection.create(VpnConfigContext::class.java, args!![0], false)

            // The user field is set to the class name of ProxyVpnService.
            vpnConfigContext._set_user(ProxyVpnService::class.java.name)
            // Both lists are handled, so the host package follows the guest package whether it is
            // allowed or disallowed.
            handlePackage(userSpace, vpnConfigContext.allowedApplications())
            handlePackage(userSpace, vpnConfigContext.disallowedApplications())

            return callBack.getClientResult(userSpace, method, args)
        }
    }

}
