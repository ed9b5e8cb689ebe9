package com.zenvolix.mirror.android.os;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.os.Handler (answered by BlackReflection.create). */
@BClassName("android.os.Handler")
public interface HandlerContext {
    android.os.Handler.Callback mCallback();
    void _set_mCallback(Object value);
}
