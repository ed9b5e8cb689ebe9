package com.zenvolix.mirror.android.app.servertransaction;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.servertransaction.LaunchActivityItem (answered by BlackReflection.create). */
@BClassName("android.app.servertransaction.LaunchActivityItem")
public interface LaunchActivityItemContext {
    android.content.Intent mIntent();
    void _set_mIntent(Object value);
    void _set_mInfo(Object value);
}
