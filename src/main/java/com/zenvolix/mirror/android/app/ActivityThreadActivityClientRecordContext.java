package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ActivityThread.ActivityClientRecord (answered by BlackReflection.create). */
@BClassName("android.app.ActivityThread$ActivityClientRecord")
public interface ActivityThreadActivityClientRecordContext {
    android.content.Intent intent();
    android.os.IBinder token();
    android.app.Activity activity();
    Boolean isTopResumedActivity();
    void _set_intent(Object value);
    void _set_activityInfo(Object value);
    void _set_packageInfo(Object value);
    void _set_isTopResumedActivity(Object value);
}
