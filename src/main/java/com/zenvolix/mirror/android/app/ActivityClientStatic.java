package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ActivityClient (answered by BlackReflection.create). */
@BClassName("android.app.ActivityClient")
public interface ActivityClientStatic {
    Object INTERFACE_SINGLETON();
}
