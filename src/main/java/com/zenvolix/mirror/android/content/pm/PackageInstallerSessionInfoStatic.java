package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.pm.PackageInstaller$SessionInfo (answered by BlackReflection.create). */
@BClassName("android.content.pm.PackageInstaller$SessionInfo")
public interface PackageInstallerSessionInfoStatic {
    android.content.pm.PackageInstaller.SessionInfo _new();
}
