package com.zenvolix.lib.system.proxy

import android.app.AppOpsManager
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.system.proxy.content.FIContentProvider
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.AttributionSourceContext
import space.BaseMethodHook
import space.HookedService
import space.ResultHandler
import top.niunaijun.blackreflection.utils.ClassUtil
import java.lang.reflect.Method

@HookedService("com.android.internal.app.IAppOpsService")
class FIAppOpsService : FIManager() {

    @ProxyMethod("checkPackage")
    class CheckPackage : BaseMethodHook() {

        /**
         * The real service is never called, so the package check always passes.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler): Any {
            return AppOpsManager.MODE_ALLOWED
        }
    }

    @ProxyMethod("checkOperation")
    class CheckOperation : BaseMethodHook() {
        /**
         * Forwarded unchanged through getResultAndReplace.
         */
        override fun hook(userSpace: UserSpace, method: Method, os: Array<Any?>?, callBack: ResultHandler): Any? {
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("noteProxyOperation")
    class NoteProxyOperation : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Variants returning a mode are always reported as allowed
            if (method.returnType == Int::class.javaPrimitiveType) {
                return AppOpsManager.MODE_ALLOWED
            }
            // Non-int variants reach this point. The second argument is expected to be the
            // attribution source.
            if (os?.isNotEmpty() == true) {
                val attributionSource = os[1]
                // The class must match AttributionSourceContext exactly, so subclasses are
                // skipped. The check runs only on S and above.
                if (BuildCompat.isS && attributionSource != null &&
                    attributionSource.javaClass == ClassUtil.classReady(AttributionSourceContext::class.java)
                ) {
                    // The source's state is rewritten to hostUid1 before forwarding, so the
                    // service sees the host uid.
                    FIContentProvider.fixAttributionSourceState(
                        attributionSource,
                        FCore.hostUid1
                    )
                }
            }
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("noteOperation")
    class NoteOperation : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Forwarded unchanged through getResultAndReplace.
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("startWatchingAsyncNoted")
    class StartWatchingAsyncNoted : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Forwarded unchanged through getResultAndReplace.
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }

    @ProxyMethod("extractAsyncOps")
    class ExtractAsyncOps : BaseMethodHook() {
        override fun hook(
            userSpace: UserSpace,
            method: Method,
            os: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Forwarded unchanged through getResultAndReplace.
            return callBack.getResultAndReplace(userSpace, method, os)
        }
    }
}
