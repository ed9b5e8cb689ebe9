package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import space.ArrayUtils
import space.BaseMethodHook
import space.HookedService
import space.LogUtils
import space.ResultHandler

@HookedService("com.android.internal.view.IInputMethodManager")
class FIInputMethodManager : FIManager() {

    @ProxyMethod("showSoftInput")
    class RegisterContentObserver : BaseMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: ResultHandler): Any? {
            args!!
            val allowSecurityKeyboard = FCore.get().allowSecurityKeyboard()
            if (!allowSecurityKeyboard) {
                LogUtils.debug("FIInputMethodManager", "flags: ${args[ArrayUtils.indexOfType(args, Int::class.javaObjectType)]}")
                // With the security keyboard disallowed, the first Int argument is logged and then
                // forced to 0 before the call goes to the real service.
                args[ArrayUtils.indexOfType(args, Int::class.javaObjectType)] = 0
            }
            return callBack.getClientResult(userSpace, method, args)
        }
    }
}
