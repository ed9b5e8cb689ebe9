package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ActivityThread.AppBindData (answered by BlackReflection.create). */
@BClassName("android.app.ActivityThread$AppBindData")
public interface ActivityThreadAppBindDataContext {
    Object info();
}
