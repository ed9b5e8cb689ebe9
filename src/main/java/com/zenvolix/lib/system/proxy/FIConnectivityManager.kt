package com.zenvolix.lib.system.proxy

import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.ProxyInfo
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import space.ArrayUtils
import space.BaseMethodHook
import space.HookProvider
import space.HookedService
import space.NetworkHelper
import space.ResultHandler
import space.VpnCapabilitiesFilter
import java.lang.reflect.Method

@HookedService(value = "android.net.IConnectivityManager")
@HookProvider(value = [FVpnCommon::class])
class FIConnectivityManager : FIManager() {

    @ProxyMethod("getNetworkInfo")
    class GetNetworkInfo : BaseMethodHook() {
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler): Any? {
            // The real call is always made first, even when its result is then discarded.
            val result = callBack.getResultAndReplace(userSpace, method, os!!) as NetworkInfo?
            val type = os[0] as Int
            // With SIM hiding on, types 0, 2, 3, 4 and 5 report no info. With VPN hiding on, type
            // 17 reports no info. Any other type returns the real result.
            return if (FCore.get().isHideSim(userSpace.userId, userSpace.packageName, userSpace.processName) && (type == 0 || type == 2 || type == 3 || type == 4 || type == 5) ||
                FCore.get().isHideVpn(userSpace.userId, userSpace.packageName, userSpace.processName) && type == 17
            ) {
                null
            } else {
                result
            }
        }
    }

    @ProxyMethod("getNetworkCapabilities")
    class GetNetworkCapabilities : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // The cast is non-null, so a null capabilities result throws here.
            val caps = callBack.getResultAndReplace(
                userSpace,
                method,
                os!!
            ) as NetworkCapabilities
            val networkIndex = ArrayUtils.indexOfType(os, Network::class.java)
            val network = if (networkIndex != -1) {
                os[networkIndex] as Network?
            } else null


            return if (FCore.get()
                    .isHideVpn(userSpace.userId, userSpace.packageName, userSpace.processName)
            ) {
                // VPN hiding replaces the capabilities with VpnCapabilitiesFilter's output.
                VpnCapabilitiesFilter.filter(caps)
            } else {
                caps
            }
        }
    }

    @ProxyMethod("getAllNetworks")
    class GetAllNetworks : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // A null array is passed to NetworkHelper as it is.
            val networks = callBack.getResultAndReplace(userSpace, method, os) as Array<Network>?
            return NetworkHelper.filterNetworks(userSpace, networks)
        }
    }

    @ProxyMethod("getProxyForNetwork")
    class GetProxyForNetwork : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Uses getResult, not getResultAndReplace, and returns the proxy unchanged.
            val proxyInfo = callBack.getResult(userSpace, method, os) as ProxyInfo?
            return proxyInfo
        }
    }
}
