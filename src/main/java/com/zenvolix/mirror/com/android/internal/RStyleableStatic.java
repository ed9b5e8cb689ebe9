package com.zenvolix.mirror.com.android.internal;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of com.android.internal.R.styleable (answered by BlackReflection.create). */
@BClassName("com.android.internal.R$styleable")
public interface RStyleableStatic {
    int[] Window();
    int Window_windowBackground();
    int Window_windowFullscreen();
}
