package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.Notification (answered by BlackReflection.create). */
@BClassName("android.app.Notification")
public interface NotificationOContext {
    String mChannelId();
    void _set_mChannelId(Object value);
    java.lang.reflect.Field _check_mChannelId();
    String mGroupKey();
    void _set_mGroupKey(Object value);
    java.lang.reflect.Field _check_mGroupKey();
}
