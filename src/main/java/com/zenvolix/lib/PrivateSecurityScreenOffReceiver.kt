/*
 * Handles screen-off broadcasts in one of two roles; any other action, or a process that is
 * neither server nor host, does nothing.
 */
package com.zenvolix.lib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import space.ActivityClientRecordReflector
import space.ClientHolder
import space.ClientState
import space.FSettings
import space.LogUtils
import space.Reflector

internal class PrivateSecurityScreenOffReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
                when {
                    FCore.isServer() -> {
                        LogUtils.debug("FCore", "ACTION_SCREEN_OFF by server.")
                        // releaseAll runs with ownerIsFrontPrivateStorage forced to true, and the
                        // earlier value is put back afterwards so the setting seen outside this
                        // call is unchanged.
                        val ownerIsFrontPrivateStorage = FSettings.ownerIsFrontPrivateStorage
                        FSettings.ownerIsFrontPrivateStorage = true
                        ClientHolder.packageHolder.policy.releaseAll()
                        FSettings.ownerIsFrontPrivateStorage = ownerIsFrontPrivateStorage
                    }

                    FCore.isHost() -> {
                        // runCatching swallows any reflection failure; because it is inline, the
                        // return below leaves onReceive entirely when there is no activity map.
                        kotlin.runCatching {
                            LogUtils.debug("FCore", "ACTION_SCREEN_OFF by host.")
                            val activities =
                                ClientState.Accessors.getCurrentActivityThreadProxy()
                                    .mActivities() ?: return
                            // Every tracked activity record is finished; records with no activity
                            // are skipped instead of stopping the loop.
                            activities.values.forEach { r ->
                                val activity = ActivityClientRecordReflector.wrap(r)?.activity() ?: return@forEach
                                // Calls finish(int) on the activity through reflection.
                                val reflector = Reflector.on(activity.javaClass)
                                reflector.caller = reflector.checkCaller(activity)
                                reflector.method("finish", Int::class.javaPrimitiveType)
                                    .call(1)
                            }
                        }
                    }
                }
            }
        }
    }
}
