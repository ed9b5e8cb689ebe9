package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ApplicationThreadNative (answered by BlackReflection.create). */
@BClassName("android.app.ApplicationThreadNative")
public interface ApplicationThreadNativeStatic {
    android.os.IInterface asInterface(android.os.IBinder binder);
}
