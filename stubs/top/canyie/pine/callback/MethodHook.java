// Stand-in for Pine (top.canyie.pine): not the real library.
package top.canyie.pine.callback;

import top.canyie.pine.Pine;

public abstract class MethodHook {
    public void beforeCall(Pine.CallFrame callFrame) throws Throwable {
    }

    public void afterCall(Pine.CallFrame callFrame) throws Throwable {
    }

    /** Undoes a hook. */
    public interface Unhook {
        void unhook();
    }
}
