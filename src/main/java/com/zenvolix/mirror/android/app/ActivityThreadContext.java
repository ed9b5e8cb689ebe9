package com.zenvolix.mirror.android.app;

import android.os.Handler;
import android.os.IBinder;

import java.util.Map;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.ActivityThread (answered by BlackReflection.create). */
@BClassName("android.app.ActivityThread")
public interface ActivityThreadContext {
    Handler mH();

    Map<IBinder, Object> mActivities();

    Map<String, Object> mPackages();

    Object mBoundApplication();

    Map<IBinder, Object> mLaunchingActivities();

    Object getLaunchingActivity(IBinder token);
}
