/*
 * Replaces libcore's Os object with a dynamic proxy that forwards each call to the saved original
 * Os. For stat-style, password and socket-credential lookups, the proxy overwrites the uid in the
 * returned structure with the client's uid. setup installs the proxy and invoke forwards and
 * rewrites. A failed rewrite is swallowed, so the caller still receives the real result.
 */
package space;

import com.zenvolix.lib.abs.FHook;
import com.zenvolix.mirror.libcore.io.OsContext;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import top.niunaijun.blackreflection.utils.ClassUtil;

public final class OsHook implements InvocationHandler, FHook {

  public static final OsHook INSTANCE = new OsHook();
  /**
   * Captured when INSTANCE is built, before setup swaps in the proxy, so forwarded calls reach the
   * real Os instead of looping back into this handler.
   */
  public final Object original = LibcoreStaticAccess.get().os();

  @Override
  public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
    Object obj2 = null;
    String name = method.getName();
    try {
      obj2 = method.invoke(original, objArr);
    } catch (Throwable th) {
      // Reflection wraps the target's exception, so its cause is rethrown. A throwable with no
      // cause is dropped and the call returns null.
      if (th.getCause() != null) {
        throw th.getCause();
      }
    }
    if (obj2 != null) {
      // Replace the uid in the returned structures with the client's uid
      try {
        // Each matching result gets its uid field set by reflection. For example, an lstat on a
        // file owned by another uid reports ClientState's mUid instead.
        if ("lstat".equals(name)) {
          ReflectionHelper c = ReflectionHelper.forClass(obj2.getClass());
          c.target = c.bind(obj2);
          ReflectionHelper field = c.field("st_uid");
          field.set(field.target, ClientState.INSTANCE.mUid);
        }
        if ("fstat".equals(name)) {
          ReflectionHelper c2 = ReflectionHelper.forClass(obj2.getClass());
          c2.target = c2.bind(obj2);
          ReflectionHelper field2 = c2.field("st_uid");
          field2.set(field2.target, ClientState.INSTANCE.mUid);
        }
        if ("getpwnam".equals(name)) {
          ReflectionHelper c3 = ReflectionHelper.forClass(obj2.getClass());
          c3.target = c3.bind(obj2);
          ReflectionHelper field3 = c3.field("pw_uid");
          field3.set(field3.target, ClientState.INSTANCE.mUid);
        }
        if ("getsockoptUcred".equals(name)) {
          ReflectionHelper c4 = ReflectionHelper.forClass(obj2.getClass());
          c4.target = c4.bind(obj2);
          ReflectionHelper field4 = c4.field("uid");
          field4.set(field4.target, ClientState.INSTANCE.mUid);
        }
        if ("stat".equals(name)) {
          ReflectionHelper c5 = ReflectionHelper.forClass(obj2.getClass());
          c5.target = c5.bind(obj2);
          ReflectionHelper field5 = c5.field("st_uid");
          field5.set(field5.target, ClientState.INSTANCE.mUid);
        }
      } catch (Throwable th2) {
      }
    }
    return obj2;
  }

  @Override
  public final void setup() {
    try {
      // The proxy implements only the OsContext interface, and every call made through it reaches
      // invoke.
      Object newProxyInstance = Proxy.newProxyInstance(
          OsHook.class.getClassLoader(),
          new Class[]{
              ClassUtil.classReady(
                  OsContext.class)}, this);
      LibcoreStaticAccess.get()._set_os(newProxyInstance);
      LogUtils.info("OsHook","Hook Os Success!");
    } catch (Throwable th) {
      th.printStackTrace();
      LogUtils.warnWithThrowable("OsHook","Hook Os error.", th);
    }
  }
}
