package com.zenvolix.mirror.android.app.servertransaction;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.app.servertransaction.TopResumedActivityChangeItem (answered by BlackReflection.create). */
@BClassName("android.app.servertransaction.TopResumedActivityChangeItem")
public interface TopResumedActivityChangeItemContext {
    Boolean mOnTop();
}
