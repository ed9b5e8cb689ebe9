package com.zenvolix.lib.system.proxy.content

import android.content.AttributionSourceState
import android.content.pm.ProviderInfo
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.mirror.android.content.AttributionSourceContext
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import top.niunaijun.blackreflection.utils.ClassUtil

/**
 * Handler behind a content provider binder given to a boxed app: each AttributionSource in a call
 * is rewritten to the host uid before the call reaches the provider.
 */
class FIContentProvider(val providerInfo: ProviderInfo?) : FInvocationHandler() {

    override fun invoke(userSpace: UserSpace, method: Method, args: Array<Any?>?): Any? {
        args?.forEach {
            if (it != null && it.javaClass == ClassUtil.classReady(AttributionSourceContext::class.java)) {
                fixAttributionSourceState(it, FCore.getHostUid1())
            }
        }
        return method.invoke(mCaller, *(args ?: emptyArray()))
    }

    companion object {
        /** Sets uid on the source's state and on every state chained after it. */
        @JvmStatic
        fun fixAttributionSourceState(attributionSource: Any, uid: Int) {
            val field = attributionSource.javaClass.getDeclaredField("mAttributionSourceState")
            field.isAccessible = true
            fixState(field.get(attributionSource) as AttributionSourceState?, uid)
        }

        private fun fixState(state: AttributionSourceState?, uid: Int) {
            state ?: return
            state.uid = uid
            state.next?.forEach { fixState(it, uid) }
        }

        /**
         * Called from the generated ContentProviderNative stub with itself: its "real" interface is
         * the proxy over an FIContentProvider, whose provider's authority is the name.
         */
        @JvmStatic
        fun getProviderName(stub: Any): String? {
            val field = stub.javaClass.getDeclaredField("real")
            field.isAccessible = true
            val real = field.get(stub) ?: return null
            val handler = if (Proxy.isProxyClass(real.javaClass)) Proxy.getInvocationHandler(real) else null
            return (handler as? FIContentProvider)?.providerInfo?.authority
        }
    }
}
