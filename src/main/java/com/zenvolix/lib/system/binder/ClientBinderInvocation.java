/*
 * Forwards each proxied call straight to the attached caller object while the Binder calling
 * identity is cleared, so the callee sees this process as the caller. Any failure is logged and
 * rethrown as a HookException carrying the method's return type.
 */
package com.zenvolix.lib.system.binder;

import android.os.Binder;
import android.util.Log;

import java.lang.reflect.Method;

import space.HookException;
import space.LogUtils;

public final class ClientBinderInvocation extends FInvocationHandler {

    @Override
    public final Object getResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] args) throws HookException {
        // Saves the incoming caller's identity so it can be put back once the forwarded call
        // returns.
        long ident = Binder.clearCallingIdentity();
        try {
            return method.invoke(mCaller, args);
        } catch (Throwable e) {
            LogUtils.error("FClientBinderInvocation", "Client call exception");
            // The original throwable is not passed on; only the method's return type reaches the
            // HookException.
            throw new HookException(method.getReturnType());
        } finally {
            // Runs in finally so the saved identity is restored even after a failure. Without it,
            // later Binder calls on this thread would keep this process's identity.
            Binder.restoreCallingIdentity(ident);
        }
    }

    @Override
    public final Object invoke(FInvocationHandler.UserSpace userSpace, Method method, Object[] args) throws HookException {
        return getResult(userSpace, method, args);
    }

    @Override
    public final Object getClientResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] args) {
        // invoke calls only getResult, so both of these hooks are inert and return null.
        return null;
    }

    @Override
    public final Object getResultAndReplace(FInvocationHandler.UserSpace userSpace, Method method, Object[] args) {
        return null;
    }
}
