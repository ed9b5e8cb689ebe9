package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ActivityThread.NewIntentData (answered by BlackReflection.create). */
@BClassName("android.app.ActivityThread$NewIntentData")
public interface ActivityThreadNewIntentDataContext {
    java.util.List<android.content.Intent> intents();
    android.os.IBinder token();
}
