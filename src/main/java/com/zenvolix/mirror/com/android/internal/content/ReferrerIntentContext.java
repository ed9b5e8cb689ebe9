package com.zenvolix.mirror.com.android.internal.content;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of com.android.internal.content.ReferrerIntent (answered by BlackReflection.create). */
@BClassName("com.android.internal.content.ReferrerIntent")
public interface ReferrerIntentContext {
    String mReferrer();
}
