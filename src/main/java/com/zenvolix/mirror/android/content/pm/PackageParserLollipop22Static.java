package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.pm.PackageParser (answered by BlackReflection.create). */
@BClassName("android.content.pm.PackageParser")
public interface PackageParserLollipop22Static {
    android.content.pm.PackageParser _new();
}
