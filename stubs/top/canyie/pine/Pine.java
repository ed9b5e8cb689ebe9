// Stand-in for Pine (top.canyie.pine): not the real library. Pine hooks ART methods natively;
// off Android there is nothing to hook, so hook() refuses with an exception.
package top.canyie.pine;

import java.lang.reflect.Member;

import top.canyie.pine.callback.MethodHook;

public final class Pine {
    private Pine() {
    }

    public static MethodHook.Unhook hook(Member method, MethodHook callback) {
        throw new UnsupportedOperationException("Pine: method hooks need the ART runtime: " + method);
    }

    /** The state of one hooked call as the callbacks see it. */
    public static class CallFrame {
        public final Member method;
        public Object thisObject;
        public Object[] args;
        private Object result;
        private Throwable throwable;
        private boolean returnEarly;

        public CallFrame(Member method, Object thisObject, Object[] args) {
            this.method = method;
            this.thisObject = thisObject;
            this.args = args;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
            this.throwable = null;
            this.returnEarly = true;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
            this.result = null;
            this.returnEarly = true;
        }
    }
}
