package com.zenvolix.mirror.android.app.servertransaction;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.servertransaction.NewIntentItem (answered by BlackReflection.create). */
@BClassName("android.app.servertransaction.NewIntentItem")
public interface NewIntentItemContext {
    java.util.List<Object> mIntents();
}
