// Stand-in for BlackReflection (top.niunaijun.blackreflection): not the real library.
package top.niunaijun.blackreflection.utils;

import top.niunaijun.blackreflection.annotation.BClassName;

public class ClassUtil {
    /** The class a mirror interface reflects, or null when this runtime lacks it. */
    public static Class<?> classReady(Class<?> mirror) {
        BClassName name = mirror.getAnnotation(BClassName.class);
        if (name == null) return null;
        try {
            return Class.forName(name.value(), false, mirror.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
