package com.zenvolix.mirror.android.app.servertransaction;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.servertransaction.ClientTransaction (answered by BlackReflection.create). */
@BClassName("android.app.servertransaction.ClientTransaction")
public interface ClientTransactionContext {
    java.util.List<Object> mActivityCallbacks();
    android.os.IBinder mActivityToken();
}
