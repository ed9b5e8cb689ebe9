package com.zenvolix.mirror.android.app;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.IServiceConnection (answered by BlackReflection.create). */
@BClassName("android.app.IServiceConnection")
public interface IServiceConnectionOContext {
    void connected(android.content.ComponentName name, android.os.IBinder service, boolean dead);
}
