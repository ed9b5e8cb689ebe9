package com.zenvolix.mirror.libcore.io;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of libcore.io.Os (answered by BlackReflection.create). */
@BClassName("libcore.io.Os")
public interface OsContext {
}
