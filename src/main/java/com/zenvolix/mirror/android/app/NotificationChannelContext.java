package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.NotificationChannel (answered by BlackReflection.create). */
@BClassName("android.app.NotificationChannel")
public interface NotificationChannelContext {
    String mId();
    void _set_mId(Object value);
}
