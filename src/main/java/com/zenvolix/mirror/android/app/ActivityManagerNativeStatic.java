package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ActivityManagerNative (answered by BlackReflection.create). */
@BClassName("android.app.ActivityManagerNative")
public interface ActivityManagerNativeStatic {
    android.os.IInterface getDefault();
}
