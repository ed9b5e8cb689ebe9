package com.zenvolix.lib.system.proxy

import android.content.ComponentName
import android.os.RemoteException
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import space.ActivityManagerHolder
import space.BaseMethodHook
import space.HookedService
import space.LogUtils
import space.ResultHandler
import java.lang.reflect.Method

@HookedService(value = "android.view.autofill.IAutoFillManager")
class FIAutoFillManager : FIManager() {
    /**
     * Every ComponentName argument is replaced, in place, by the component resolved for the
     * caller's user. All other arguments pass through as they are.
     */
    @ProxyMethod("startSession")
    class StartSession : BaseMethodHook() {
        @Throws(RemoteException::class)
        override fun hook(
            userSpace: FInvocationHandler.UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler
        ): Any? {
            // A null argument array skips the rewrite and is forwarded as null.
            if (os != null) {
                for (i in os.indices) {
                    val arg = os[i]
                    if (arg != null && arg is ComponentName) {
                        val componentName = ActivityManagerHolder.get().resolveComponent(
                            userSpace.userId, os[i] as ComponentName
                        )
                        os[i] = componentName
                        LogUtils.debug(
                            "FIAutoFillManager",
                            "startSession: $arg => ${os[i]}"
                        )
                    }
                }
            }

            // Uses getClientResult, unlike most hooks here, which use getResult or
            // getResultAndReplace.
            return callBack.getClientResult(userSpace, method, os)
        }
    }
}
