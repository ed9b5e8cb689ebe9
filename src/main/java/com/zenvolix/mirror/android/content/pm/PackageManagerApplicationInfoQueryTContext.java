package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.pm.PackageManager.ApplicationInfoQuery (answered by BlackReflection.create). */
@BClassName("android.content.pm.PackageManager$ApplicationInfoQuery")
public interface PackageManagerApplicationInfoQueryTContext {
    String packageName();
    Long flags();
    Integer userId();
}
