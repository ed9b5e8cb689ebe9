package space;

/** Thrown by a hook to have the call answered locally with the default of its return type. */
public class HookException extends Exception {
    public final Class<?> returnType;

    public HookException(Class<?> returnType) {
        super("answered locally: " + returnType);
        this.returnType = returnType;
    }
}
