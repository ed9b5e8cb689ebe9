/*
 * Intercepts calls on the ISub telephony binder for hosted apps and makes them see no SIM whenever
 * FCore reports SIM hiding for the caller's user, package and process. Every method is routed
 * here: callOriginal answers -1 for any method returning int. The nested getSimStateForSlotIndex
 * hook returns SIM_STATE_ABSENT instead. When hiding is off, calls go through to the real service.
 */
package com.zenvolix.lib.system.proxy.device

import android.telephony.TelephonyManager
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.FIManager
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import space.BaseMethodHook
import space.HookedService
import space.ResultHandler
import java.lang.reflect.Method

/**
 * 获取 sim 状态
 */
@HookedService("com.android.internal.telephony.ISub")
class FTelephonyManager : FIManager() {

    /**
     * Returning true for every method sends all ISub calls through callOriginal below.
     */
    override fun hasHook(method: Method): Boolean {
        return true
    }

    override fun callOriginal(
        userSpace: FInvocationHandler.UserSpace,
        method: Method,
        args: Array<Any?>?,
        callBack: ResultHandler,
    ): Any? {
        // The hiding check runs on each call, and methods with a non-int return type always reach
        // super.
        if (FCore.get().isHideSim(userSpace.userId,
                userSpace.packageName , userSpace.processName)
            && method.returnType == Int::class.java) { //获取 sim 状态，所有类型为 int 的都设置为 -1
            return -1
        }
        return super.callOriginal(
            userSpace,
            method,
            args,
            callBack
        )
    }

    @ProxyMethod("getSimStateForSlotIndex")
    class GetSimStateForSlotIndex : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler,
        ): Any {
            // When hiding is off, the call falls through to the result handler, which performs and
            // returns the real call.
            return if (FCore.get()
                    .isHideSim(userSpace.userId, userSpace.packageName, userSpace.processName)
            ) { //获取 sim 状态 ，直接返回 SIM_STATE_ABSENT
                TelephonyManager.SIM_STATE_ABSENT
            } else {
                callBack.getResultAndReplace(userSpace, method, args)
            }
        }
    }

}
