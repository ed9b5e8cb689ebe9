package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ActivityClient.ActivityClientControllerSingleton (answered by BlackReflection.create). */
@BClassName("android.app.ActivityClient$ActivityClientControllerSingleton")
public interface ActivityClientActivityClientControllerSingletonContext {
    void _set_mKnownInstance(Object value);
}
