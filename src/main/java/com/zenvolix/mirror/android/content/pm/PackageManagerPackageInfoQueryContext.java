package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.pm.PackageManager.PackageInfoQuery (answered by BlackReflection.create). */
@BClassName("android.content.pm.PackageManager$PackageInfoQuery")
public interface PackageManagerPackageInfoQueryContext {
    String packageName();
    Integer flags();
    Integer userId();
}
