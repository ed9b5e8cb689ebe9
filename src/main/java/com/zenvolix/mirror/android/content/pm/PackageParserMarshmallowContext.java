package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.pm.PackageParser (answered by BlackReflection.create). */
@BClassName("android.content.pm.PackageParser")
public interface PackageParserMarshmallowContext {
    android.content.pm.PackageParser.Package parsePackage(java.io.File packageFile, int flags);
    void collectCertificates(android.content.pm.PackageParser.Package pkg, int flags);
}
