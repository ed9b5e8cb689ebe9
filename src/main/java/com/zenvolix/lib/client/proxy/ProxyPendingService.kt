package com.zenvolix.lib.client.proxy

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The host's service slot that FManifest names for boxed apps' PendingIntents to services. It
 * serves no binding and stops after each start.
 */
class ProxyPendingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
