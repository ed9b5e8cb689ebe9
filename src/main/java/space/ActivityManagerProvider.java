/*
 * Creates, with no target object, a BlackReflection proxy of ActivityManagerNativeStatic each time
 * getActivityManager is called.
 */
package space;

import com.zenvolix.mirror.android.app.ActivityManagerNativeStatic;

import top.niunaijun.blackreflection.BlackReflection;

public final class ActivityManagerProvider {
    public static ActivityManagerNativeStatic getActivityManager() {
        return BlackReflection.create(ActivityManagerNativeStatic.class, null, false);
    }
}
