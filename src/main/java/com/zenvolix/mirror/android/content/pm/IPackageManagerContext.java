package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.pm.IPackageManager (answered by BlackReflection.create). */
@BClassName("android.content.pm.IPackageManager")
public interface IPackageManagerContext {
    android.content.pm.ApplicationInfo getApplicationInfo(String packageName, int flags, int userId);
    android.content.pm.PackageInfo getPackageInfo(String packageName, int flags, int userId);
}
