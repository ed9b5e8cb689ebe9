package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.LoadedApk (answered by BlackReflection.create). */
@BClassName("android.app.LoadedApk")
public interface LoadedApkContext {
    void updateApplicationInfo(android.content.pm.ApplicationInfo aInfo, java.util.List<String> oldPaths);
}
