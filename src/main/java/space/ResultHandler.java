/*
 * Contract for producing an intercepted method's return value in three variants, each given the
 * user space, the Method and its arguments; only getResult also declares HookException.
 */
package space;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public interface ResultHandler {
  Object getResult(FInvocationHandler.UserSpace userSpace, Method m, Object[] args) throws IllegalAccessException, InvocationTargetException, HookException;
  Object getResultAndReplace(FInvocationHandler.UserSpace userSpace, Method m, Object[] args) throws IllegalAccessException, InvocationTargetException;
  Object getClientResult(FInvocationHandler.UserSpace userSpace, Method m, Object[] args) throws IllegalAccessException, InvocationTargetException;
}
