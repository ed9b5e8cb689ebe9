package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.NotificationChannelGroup (answered by BlackReflection.create). */
@BClassName("android.app.NotificationChannelGroup")
public interface NotificationChannelGroupContext {
    String mId();
    void _set_mId(Object value);
    java.util.List<android.app.NotificationChannel> mChannels();
}
