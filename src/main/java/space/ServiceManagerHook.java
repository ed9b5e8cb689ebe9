/*
 * Makes service lookups by name return binders from BinderRegistry instead of the system's own.
 * setup picks one of two routes. When FCore says to hook for this user, package and process, it
 * hooks ServiceManager.rawGetService with Pine. Otherwise, or if that attempt throws, it wraps the
 * cached service manager in a dynamic proxy. The proxy serves getService and checkService from the
 * registry and forwards every other call to the real manager held in serviceManager.
 */
package space;

import android.os.IBinder;
import android.os.IInterface;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.abs.FHook;
import com.zenvolix.mirror.android.app.ActivityThreadContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

import kotlin.Lazy;

import top.canyie.pine.Pine;

public final class ServiceManagerHook implements InvocationHandler, FHook {

  public static final ServiceManagerHook INSTANCE = new ServiceManagerHook();
  /**
   * Holds the real manager. It is set only on the proxy route, and invoke forwards to it.
   */
  public IInterface serviceManager;

  /**
   * Walks from cls up to just below Object and gathers each interface the class chain implements,
   * so the proxy exposes all of them; the set removes duplicates.
   */
  public static void collectInterfaces(Class cls, HashSet<Class<?>> hashSet) {
    Class<?>[] interfaces = cls.getInterfaces();
    if (interfaces.length != 0) {
      hashSet.addAll(Arrays.asList(interfaces));
    }
    if (cls.getSuperclass() != Object.class) {
      collectInterfaces(cls.getSuperclass(), hashSet);
    }
  }

  @Override
  public final Object invoke(Object proxy, Method method, Object[] args)
      throws IllegalAccessException, InvocationTargetException {
    IBinder binder;
    Object firstArg;
    String name = method.getName();
    // The instanceof test also assigns firstArg. A lookup whose first argument is not a String
    // goes straight to the real manager.
    if (("getService".equals(name) || "checkService".equals(name)) && (firstArg = args[0]) instanceof String) {
      String str = (String) firstArg;
      binder = BinderRegistry.serviceBinders.get(str);
      if (binder != null) {
        LogUtils.debug("ServiceManagerHook",
            "Hook in " + name + " : " + str);
        return binder;
      }
    }
    // Exceptions thrown by the real manager arrive wrapped in InvocationTargetException and are
    // rethrown unwrapped.
    try {
      return method.invoke(serviceManager, args);
    } catch (InvocationTargetException e) {
      throw ServiceManagerHook.<RuntimeException>rethrow(e.getCause());
    }
  }

  /**
   * Type inference makes T RuntimeException, so the compiler lets any Throwable, checked or not,
   * be thrown without being declared. The cast is erased at runtime.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T rethrow(Throwable t) throws T {
    throw (T) t;
  }

  @Override
  public final void setup() {
    try {
      FCore core = FCore.get();
      Lazy<ActivityThreadContext> lazy = ClientState.lazyActivityThreadProxy;
      if (core.isUseHook(ClientState.Accessors.getUserId(),
          ClientState.Accessors.getPackageName(),
          ClientState.Accessors.getProcessName())) {
        LogUtils.info("ServiceManagerHook", "Use Hook");
        Method method = null;
        for (Method method2 : Class.forName(
            "android.os.ServiceManager").getDeclaredMethods()) {
          // Takes the first declared method named rawGetService, matching by name only.
          if ("rawGetService".equals(method2.getName())) {
            method = method2;
            break;
          }
        }
        Pine.hook(method,
            new RawGetServiceHook());
        // Returning here means a successful hook never also installs the proxy.
        return;
      }

      LogUtils.info("ServiceManagerHook", "Use refHook");

      try {

        // The real manager must be read before the static field is replaced, or invoke would
        // forward to the proxy itself.
        serviceManager = ServiceManagerHolder.get().getIServiceManager();
        ClassLoader classLoader = ServiceManagerHook.class.getClassLoader();
        Class cls = serviceManager.getClass();
        HashSet<Class<?>> hashSet = new HashSet<>();
        collectInterfaces(cls, hashSet);
        Class[] clsArr = new Class[hashSet.size()];
        hashSet.toArray(clsArr);
        Object newProxyInstance = Proxy.newProxyInstance(classLoader, clsArr, this);
        // Replaces the static service manager so that later lookups through that field pass
        // through invoke.
        ServiceManagerHolder.get()._set_sServiceManager(newProxyInstance);
        LogUtils.info("ServiceManagerHook", "refHook Success");

      } catch (Throwable th) {
        th.printStackTrace();
        LogUtils.errorWithThrowable("ServiceManagerHook", "Use refHook error.",
            th);
      }

    } catch (Throwable th2) {
      // Any failure on the hook route lands here, including one from isUseHook. This path then
      // retries with the same proxy steps used above.
      LogUtils.errorWithThrowable("ServiceManagerHook", "Use Hook error.", th2);
      LogUtils.info("ServiceManagerHook", "Use refHook");

      try {

        serviceManager = ServiceManagerHolder.get().getIServiceManager();
        ClassLoader classLoader = ServiceManagerHook.class.getClassLoader();
        Class cls = serviceManager.getClass();
        HashSet<Class<?>> hashSet = new HashSet<>();
        collectInterfaces(cls, hashSet);
        Class[] clsArr = new Class[hashSet.size()];
        hashSet.toArray(clsArr);
        Object newProxyInstance = Proxy.newProxyInstance(classLoader, clsArr, this);
        ServiceManagerHolder.get()._set_sServiceManager(newProxyInstance);
        LogUtils.info("ServiceManagerHook", "refHook Success");

      } catch (Throwable th) {
        th.printStackTrace();
        LogUtils.errorWithThrowable("ServiceManagerHook", "Use refHook error.",
            th);
      }

    }
  }
}
