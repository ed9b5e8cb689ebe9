package com.global.tool.hidden.local

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.global.tool.hidden.util.JLog
import com.ql.recovery.config.Config

/**
 * Listens, while the activity lives, for apps installed on or removed from the phone and asks the
 * shown tab to refresh (baseFragmentHandler 65536).
 */
class AppInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        JLog.d("package changed: ${intent.action} ${intent.data}")
        Config.baseFragmentHandler?.sendEmptyMessage(65536)
    }

    companion object {
        fun register(activity: Activity) {
            val receiver = AppInstallReceiver()
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            filter.addDataScheme("package")
            activity.registerReceiver(receiver, filter)
            activity.application.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(a: Activity, b: android.os.Bundle?) {}
                override fun onActivityStarted(a: Activity) {}
                override fun onActivityResumed(a: Activity) {}
                override fun onActivityPaused(a: Activity) {}
                override fun onActivityStopped(a: Activity) {}
                override fun onActivitySaveInstanceState(a: Activity, b: android.os.Bundle) {}
                override fun onActivityDestroyed(a: Activity) {
                    if (a === activity) {
                        activity.unregisterReceiver(receiver)
                        activity.application.unregisterActivityLifecycleCallbacks(this)
                    }
                }
            })
        }
    }
}
