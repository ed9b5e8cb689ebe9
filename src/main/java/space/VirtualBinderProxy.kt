/*
 * Wraps a binder so that, on Android S and later in a process running under a virtual uid, each
 * incoming transaction's calling identity is rewritten before ClientBinder handles it.
 */
package space

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.AttributionSourceContext
import top.niunaijun.blackreflection.utils.ClassUtil

class VirtualBinderProxy(
    iBinder: IBinder,
    descriptor: String?,
    interfaceName: String?,
    customInvocation: FInvocationHandler
) : ClientBinder(iBinder, descriptor, interfaceName, customInvocation) {

    constructor(binder: IBinder, handler: FInvocationHandler) : this(
        binder,
        binder.interfaceDescriptor,
        binder.interfaceDescriptor,
        handler
    )

    /**
     * Computed once per proxy; false below S or when AttributionSourceContext is not ready.
     */
    private val virtualUidCheck: Boolean by lazy {
        BuildCompat.isS() && ClassUtil.classReady(AttributionSourceContext::class.java) != null
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (virtualUidCheck && FCore.get().isVirtualUid) {
            // Calling identity token: (uid << 32) | pid of the virtual caller
            var callingPid = Binder.getCallingPid()
            // A calling pid of 0 falls back to the inherited pid value for the user space lookup.
            if (callingPid == 0) {
                callingPid = pid
            }
            val space = UserSpaceProvider.getUserSpace(callingPid)
            // With userId 1 and pid 500, the token is 4294967296 or 500, giving 4294967796.
            Binder.restoreCallingIdentity((space.userId.toLong() shl 32) or callingPid.toLong())
        }
        return super.onTransact(code, data, reply, flags)
    }
}
