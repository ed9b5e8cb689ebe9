package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.IActivityClientController.Stub (answered by BlackReflection.create). */
@BClassName("android.app.IActivityClientController$Stub")
public interface IActivityClientControllerStubStatic {
    android.os.IInterface asInterface(android.os.IBinder binder);
}
