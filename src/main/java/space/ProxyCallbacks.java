/*
 * Invocation handler that forwards each call to the wrapped caller, first rewriting any
 * AttributionSource argument so its attribution state carries the host uid.
 */
package space;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.content.FIContentProvider;
import com.zenvolix.mirror.android.content.AttributionSourceContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import top.niunaijun.blackreflection.utils.ClassUtil;

public final class ProxyCallbacks extends FInvocationHandler {
    @Override
    public Object invoke(UserSpace userSpace, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {

        if (args != null) {
            for (Object arg : args) {
                // Matches on exact class identity against the class ClassUtil.classReady returns,
                // so subclasses are not rewritten.
                if (arg != null && arg.getClass() == ClassUtil.classReady(AttributionSourceContext.class)) {
                    FIContentProvider.fixAttributionSourceState(arg, FCore.getHostUid1());
                }
            }
        }

        // The arguments are changed in place, and the same array goes to the real method; its
        // return value is passed back, and an exception it throws arrives as
        // InvocationTargetException.
        return method.invoke(mCaller, args);
    }
}
