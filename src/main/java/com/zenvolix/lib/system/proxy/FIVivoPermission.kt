/*
 * Handles the checkPermission method of the annotated permission service. The call is forwarded
 * through getClientResult and the permission and its result are logged.
 */
package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import space.BaseMethodHook
import space.HookedService
import space.LogUtils
import space.ResultHandler

/**
 * @Description : vivo 权限控制
 */
@HookedService("vivo.app.security.IVivoPermissionService")
class FIVivoPermission : FIManager() {
    @ProxyMethod("checkPermission")
    class CheckPermission : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // The first argument is cast to a non-null String. A null permission or a null args
            // array throws before the call is forwarded.
            val permission = args!![0] as String

            val clientResult = callBack.getClientResult(userSpace, method, args)

            LogUtils.debug("FIVivoPermission", "checkPermission: $permission => $clientResult")

            // The forwarded result is returned unchanged. Only the log line is added.
            return clientResult
        }
    }
}
