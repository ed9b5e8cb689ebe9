/*
 * Wraps any object in a BlackReflection proxy typed as ActivityThreadContext, so its members are
 * reached through that interface.
 */
package space;

import com.zenvolix.mirror.android.app.ActivityThreadContext;

import top.niunaijun.blackreflection.BlackReflection;

public final class ActivityThreadHelper {

    public static ActivityThreadContext asActivityThread(Object thiz) {
        return BlackReflection.create(ActivityThreadContext.class, thiz, false);
    }

}
