package com.zenvolix.mirror.android.content;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.AttributionSource (answered by BlackReflection.create). */
@BClassName("android.content.AttributionSource")
public interface AttributionSourceContext {
}
