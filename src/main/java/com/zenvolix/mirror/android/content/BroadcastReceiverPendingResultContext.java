package com.zenvolix.mirror.android.content;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.BroadcastReceiver.PendingResult (answered by BlackReflection.create). */
@BClassName("android.content.BroadcastReceiver$PendingResult")
public interface BroadcastReceiverPendingResultContext {
    android.os.IBinder mToken();
}
