package space;

import java.lang.reflect.Field;

/**
 * Field access by name on an object: forClass(cls), bind the object, field(name), then set.
 * The field is looked up in the class and its superclasses.
 */
public final class ReflectionHelper {
    public final Class<?> clazz;
    public Object target;
    private final Field field;

    private ReflectionHelper(Class<?> clazz, Object target, Field field) {
        this.clazz = clazz;
        this.target = target;
        this.field = field;
    }

    public static ReflectionHelper forClass(Class<?> clazz) {
        return new ReflectionHelper(clazz, null, null);
    }

    public Object bind(Object obj) {
        return clazz.cast(obj);
    }

    public ReflectionHelper field(String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return new ReflectionHelper(clazz, target, f);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public void set(Object target, Object value) throws IllegalAccessException {
        field.set(target, value);
    }
}
