package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.IApplicationThread$Stub (answered by BlackReflection.create). */
@BClassName("android.app.IApplicationThread$Stub")
public interface IApplicationThreadOreoStubStatic {
    android.os.IInterface asInterface(android.os.IBinder binder);
}
