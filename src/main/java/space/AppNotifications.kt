/*
 * Registers one high-importance notification channel whose id is the app's package name, with red
 * lights, badges and public lock-screen visibility. The object's initializer creates it on Android
 * O and later, so the first access to AppNotifications registers the channel; on older versions
 * channel stays uninitialized and reading it throws.
 */
package space

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi

import com.zenvolix.lib.FCore

object AppNotifications {

    lateinit var channel: NotificationChannel

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel() {
        val systemService = FCore.getContext().getSystemService(Context.NOTIFICATION_SERVICE)
        val notificationManager = systemService as NotificationManager
        // The package name doubles as the channel id, so notifications meant for this channel must
        // be built with that same id.
        val id: String = FCore.getContext().packageName
        val name = "fv-box-app"
        val importance = NotificationManager.IMPORTANCE_HIGH
        channel = NotificationChannel(id, name, importance)
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(channel)
    }

}
