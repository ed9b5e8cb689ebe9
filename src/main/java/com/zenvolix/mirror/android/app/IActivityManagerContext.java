package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.IActivityManager (answered by BlackReflection.create). */
@BClassName("android.app.IActivityManager")
public interface IActivityManagerContext {
    Integer getTaskForActivity(android.os.IBinder token, boolean onlyRoot);
    void setRequestedOrientation(android.os.IBinder token, int requestedOrientation);
}
