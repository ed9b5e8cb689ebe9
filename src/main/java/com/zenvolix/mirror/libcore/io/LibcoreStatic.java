package com.zenvolix.mirror.libcore.io;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of libcore.io.Libcore (answered by BlackReflection.create). */
@BClassName("libcore.io.Libcore")
public interface LibcoreStatic {
    Object os();
    void _set_os(Object value);
}
