/*
 * Receives broadcasts delivered to the host and hands the wrapped intent to the activity manager
 * for the virtual user. onReceive decodes a ProxyBroadcastRecord, keeps the broadcast open with
 * goAsync, and passes the pending result along with the intent and user id. If a RemoteException
 * occurs, it finishes the result itself.
 */
package com.zenvolix.lib.client.proxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.zenvolix.lib.client.proxy.record.ProxyBroadcastRecord
import com.zenvolix.lib.common.am.PendingResultData
import space.ActivityManagerHolder
import space.BroadcastReceiverResultReflector

class ProxyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // The extras class loader is set before the record reads the intent, so parcelables in the
        // extras can be unpacked with the context's classes.
        intent.setExtrasClassLoader(context.classLoader);

        val proxyBroadcastRecord = ProxyBroadcastRecord.create(intent);
        // A record without a wrapped intent is dropped, and the broadcast completes normally
        // without goAsync.
        if (proxyBroadcastRecord.mIntent == null) {
            return;
        }
        // goAsync keeps the broadcast pending after onReceive returns; it is finished by whoever
        // holds the PendingResultData, or here on failure.
        val result = goAsync();
        val biiResult = BroadcastReceiverResultReflector.toBroadcastReceiverResultContext(result);
        biiResult.mToken();
        try {
            val activityManagerService =
                ActivityManagerHolder.activityManagerService
            val activityManager = ActivityManagerHolder.holder.get()
            activityManager.dispatchBroadcastResult(proxyBroadcastRecord.mIntent!!, PendingResultData(result), proxyBroadcastRecord.mUserId);
        } catch (e: RemoteException) {
            result.finish();
        }
    }

    companion object {
        const val TAG = "ProxyBroadcastReceiver";
    }
}
