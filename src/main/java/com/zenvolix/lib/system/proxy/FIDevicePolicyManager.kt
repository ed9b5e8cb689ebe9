package com.zenvolix.lib.system.proxy

import android.content.ComponentName
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import space.BaseMethodHook
import space.HookedService
import space.ResultHandler
import java.lang.reflect.Method

@HookedService("android.app.admin.IDevicePolicyManager")
class FIDevicePolicyManager : FIManager() {

    @ProxyMethod("getDeviceOwnerComponent")
    class GetDeviceOwnerComponent : BaseMethodHook() {
        /**
         * Reports the host package with an empty class name as the device owner. The real service
         * is never consulted.
         */
        override fun hook(
            userSpace: UserSpace, method: Method, os: Array<Any?>?,
            callBack: ResultHandler,
        ): Any = ComponentName(FCore.hostPkg, "")
    }
}
