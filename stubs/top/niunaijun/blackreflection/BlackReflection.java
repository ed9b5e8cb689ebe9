// Stand-in for BlackReflection (top.niunaijun.blackreflection): not the real library. The real one
// generates mirror classes at build time; this one answers a mirror interface with a
// java.lang.reflect.Proxy over plain reflection on the class named by @BClassName:
// _new(..) calls a constructor, _set_x(v) writes field x, _check_x() returns field x (or null),
// x() reads field x when there is no method x() (or when marked @BField), anything else calls the
// method of that name. A static mirror is created with a null caller.
package top.niunaijun.blackreflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import top.niunaijun.blackreflection.annotation.BField;
import top.niunaijun.blackreflection.annotation.BParamClassName;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BlackReflection {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> mirror, final Object caller, final boolean withException) {
        final Class<?> target = ClassUtil.classReady(mirror);
        return (T) Proxy.newProxyInstance(mirror.getClassLoader(), new Class<?>[]{mirror}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return mirror.getName() + "(" + caller + ")";
                }
            }
            try {
                if (target == null) throw new ClassNotFoundException(mirror.getName());
                return call(target, caller, method, args == null ? new Object[0] : args);
            } catch (Throwable t) {
                Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
                if (withException) throw cause;
                return defaultValue(method.getReturnType());
            }
        });
    }

    private static Object call(Class<?> target, Object caller, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (name.equals("_new")) {
            Constructor<?> c = target.getDeclaredConstructor(paramTypes(method, target));
            c.setAccessible(true);
            return c.newInstance(args);
        }
        if (name.startsWith("_set_")) {
            findField(target, name.substring(5)).set(caller, args[0]);
            return null;
        }
        if (name.startsWith("_check_")) {
            try {
                return findField(target, name.substring(7));
            } catch (NoSuchFieldException e) {
                return null;
            }
        }
        Class<?>[] types = paramTypes(method, target);
        if (args.length == 0 && method.getAnnotation(BField.class) != null) {
            return findField(target, name).get(caller);
        }
        Method m = findMethod(target, name, types, args.length);
        if (m == null && args.length == 0) {
            return findField(target, name).get(caller);
        }
        if (m == null) throw new NoSuchMethodException(target.getName() + "." + name);
        return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : caller, args);
    }

    private static Class<?>[] paramTypes(Method method, Class<?> target) throws ClassNotFoundException {
        Class<?>[] types = method.getParameterTypes().clone();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < types.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof BParamClassName) {
                    types[i] = Class.forName(((BParamClassName) a).value(), false, target.getClassLoader());
                }
            }
        }
        return types;
    }

    private static Field findField(Class<?> target, String name) throws NoSuchFieldException {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                return accessible(c.getDeclaredField(name));
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(target.getName() + "." + name);
    }

    private static Method findMethod(Class<?> target, String name, Class<?>[] types, int count) {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                return accessible(c.getDeclaredMethod(name, types));
            } catch (NoSuchMethodException ignored) {
            }
        }
        // Parameters declared as Object in the mirror: the first method of that name and count.
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == count) return accessible(m);
            }
        }
        for (Class<?> i : target.getInterfaces()) {
            Method m = findMethod(i, name, types, count);
            if (m != null) return m;
        }
        return null;
    }

    private static <A extends AccessibleObject> A accessible(A member) {
        member.setAccessible(true);
        return member;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return (char) 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        return 0;
    }
}
