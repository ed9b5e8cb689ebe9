/*
 * Wraps an IServiceConnection so every connected callback is forwarded to it with the binder
 * wrapped in OpenIdService. The component name passed on is always the one given at construction,
 * not the one received.
 */
package space

import android.app.IServiceConnection
import android.content.ComponentName
import android.os.IBinder
import com.zenvolix.lib.system.proxy.FIServiceConnectionProxy
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.IServiceConnectionOContext
import top.niunaijun.blackreflection.BlackReflection

class ServiceConnectionProxy(val mConn: IServiceConnection, val componentName: ComponentName?) :
    FIServiceConnectionProxy.ServiceConnectionStub() {
    override fun connected(name: ComponentName, service: IBinder) {
        connected(name, service, false)
    }

    /**
     * A null binder is forwarded as null rather than wrapped.
     */
    override fun connected(name: ComponentName?, binder: IBinder?, dead: Boolean) {
        val binderWrapper = if (binder != null) OpenIdService(binder) else null
        // From Oreo on, the three-argument connected is called through a BlackReflection mirror;
        // earlier, the two-argument method is found reflectively and the dead flag is dropped.
        if (BuildCompat.isOreo()) {
            BlackReflection.create(
                IServiceConnectionOContext::class.java,
                mConn,
                false
            ).connected(componentName, binderWrapper, dead)
        } else {
            mConn.javaClass.getMethod("connected", ComponentName::class.java, IBinder::class.java)
                .invoke(mConn, componentName, binderWrapper)
        }
    }
}
