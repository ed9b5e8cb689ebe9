/*
 * Intercepts proxied binder calls and forwards each one to the wrapped mCaller. Before forwarding,
 * it rewrites every argument whose exact class is the one ClassUtil.classReady resolves for
 * AttributionSourceContext, so its state carries the uid from FCore.getHostUid1().
 */
package space;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.content.FIContentProvider;
import com.zenvolix.mirror.android.content.AttributionSourceContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import top.niunaijun.blackreflection.utils.ClassUtil;

public final class AttributionSourceHandler extends FInvocationHandler {

    @Override
    public final Object invoke(UserSpace userSpace, Method method, Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        if (objArr != null) {
            for (Object obj : objArr) {
                // The class comparison is exact, so subclasses are not rewritten; null arguments
                // and a null argument array are skipped.
                if (obj != null && obj.getClass() == ClassUtil.classReady(AttributionSourceContext.class)) {
                    FIContentProvider.fixAttributionSourceState(obj, FCore.getHostUid1());
                }
            }
        }
        // The same array, possibly modified in place, is passed on in its original order;
        // exceptions thrown by the target arrive wrapped in InvocationTargetException.
        return method.invoke(this.mCaller, objArr);
    }
}
