package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ActivityThread.H (answered by BlackReflection.create). */
@BClassName("android.app.ActivityThread$H")
public interface ActivityThreadHStatic {
    Integer EXECUTE_TRANSACTION();
    Integer LAUNCH_ACTIVITY();
    Integer NEW_INTENT();
}
