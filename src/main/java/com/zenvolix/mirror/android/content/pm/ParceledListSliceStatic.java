package com.zenvolix.mirror.android.content.pm;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.pm.ParceledListSlice (answered by BlackReflection.create). */
@BClassName("android.content.pm.ParceledListSlice")
public interface ParceledListSliceStatic {
    Object _new();
    Object _new(java.util.List list);
}
