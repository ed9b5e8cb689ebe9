/*
 * Mirrors the notification channels, channel groups and notification ids of apps in the container
 * onto the host NotificationManager, tracked per package and user. Before calling the host, ids
 * get a user suffix: "@f-<user>" for channels and "@f-group-<user>" for groups. This gives the
 * same app in different users distinct host entries. After the host call the original ids are put
 * back on the objects, which are cached under those ids in an IndexHolder. Removal looks up the
 * cached object, suffixes its id again and deletes the host entry. Callers are identified by
 * binder pid, and unknown pids are ignored.
 */
package space

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.os.RemoteException
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.NotificationChannelContext
import com.zenvolix.mirror.android.app.NotificationChannelGroupContext
import top.niunaijun.blackreflection.BlackReflection

class NotificationService : ISystemService {

    /**
     * Keyed "package-user", such as "com.example.app-10". getCache creates entries lazily and
     * removePackageNotifications drops them.
     */
    private val caches: MutableMap<String, IndexHolder> = HashMap()

    val notificationManager = FCore.getContext()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun systemReady() {
        // Reading the field makes sure AppNotifications is initialised.
        val ensure = AppNotifications.channel
    }

    override fun systemStarted() {

    }

    /**
     * id is the app's unsuffixed group id, the key createNotificationChannelGroup cached it under.
     * The package comes from the calling pid, while the user comes from the argument.
     */
    @Throws(RemoteException::class)
    fun removeChannelGroup(userId: Int, id: String?) {
        val pid = Binder.getCallingPid()
        val record =
            FProcessManagerService.ProcessHelper.getService2().findRecordByPid(pid) ?: return
        val cache = getCache(userId, record.packageName)
        synchronized(cache.channelGroups) {
            val remove = cache.channelGroups.remove(id)
            if (remove != null) {
                val groupId = addGroupSuffix(userId, remove.id)
                notificationManager.deleteNotificationChannelGroup(groupId)
            }
        }
    }

    /**
     * Host groups and channels are deleted only on Oreo and later, where channel APIs exist.
     * Stored notification ids are cancelled on every version. Finally the cache entry is dropped,
     * so a later getCache starts empty.
     */
    fun removePackageNotifications(userId: Int, packageName: String) {
        val cache = getCache(userId, packageName)
        if (BuildCompat.isOreo()) {
            for (group in cache.channelGroups.values) {
                if (group == null) continue
                val groupId = addGroupSuffix(userId, group.id)
                notificationManager.deleteNotificationChannelGroup(groupId)
            }
            for (channel in cache.channels.values) {
                val channelId = addChannelSuffix(userId, channel.id)
                notificationManager.deleteNotificationChannel(channelId)
            }
        }
        for (notificationId in cache.notificationIds) {
            notificationManager.cancel(notificationId)
        }
        val key = "$packageName-$userId"
        synchronized(caches) { caches.remove(key) }
    }

    /** The app's record of channels, groups and posted notification ids. */
    fun getRecord(userId: Int, pkg: String): IndexHolder = getCache(userId, pkg)

    /**
     * Lookup and insertion share the caches lock, so concurrent callers with one key always get
     * the same IndexHolder.
     */
    private fun getCache(userId: Int, pkg: String): IndexHolder {
        val key = "$pkg-$userId"
        synchronized(caches) {
            var indexHolder = caches[key]
            if (indexHolder == null) {
                indexHolder = IndexHolder()
                caches[key] = indexHolder
            }
            return indexHolder
        }
    }

    @Throws(RemoteException::class)
    fun createNotificationChannel(notificationChannel: NotificationChannel, id: Int) {
        val pid = Binder.getCallingPid()
        val r = FProcessManagerService.ProcessHelper.getService2().findRecordByPid(pid) ?: return
        val channelContext =
            BlackReflection.create(NotificationChannelContext::class.java, notificationChannel, false)
        val originId = channelContext.mId()
        channelContext._set_mId(addChannelSuffix(id, originId))

        val groupId = notificationChannel.group
        notificationChannel.group = addGroupSuffix(id, groupId)
        notificationManager.createNotificationChannel(notificationChannel)
        restoreChannelId(notificationChannel)
        val cache = getCache(id, r.packageName)
        synchronized(cache.channels) { cache.channels[notificationChannel.id] = notificationChannel }
    }

    @Throws(RemoteException::class)
    fun removeNotificationChannel(userId: Int, id: String?) {
        val pid = Binder.getCallingPid()
        val r = FProcessManagerService.ProcessHelper.getService2().findRecordByPid(pid) ?: return
        val cache = getCache(userId, r.packageName)
        synchronized(cache.channels) {
            val remove = cache.channels.remove(id)
            if (remove != null) {
                val channelId = addChannelSuffix(userId, remove.id)
                notificationManager.deleteNotificationChannel(channelId)
            }
        }
    }

    /**
     * Each nested channel goes through createNotificationChannel, which registers it suffixed and
     * restores its id. The group is then created under its suffixed id and restored afterwards.
     */
    @Throws(RemoteException::class)
    fun createNotificationChannelGroup(notificationChannelGroup: NotificationChannelGroup, id: Int) {
        val pid = Binder.getCallingPid()
        val r = FProcessManagerService.ProcessHelper.getService2().findRecordByPid(pid) ?: return

        val groupContext = BlackReflection.create(
            NotificationChannelGroupContext::class.java,
            notificationChannelGroup,
            false
        )
        val originId = groupContext.mId()
        groupContext._set_mId(addGroupSuffix(id, originId))
        val channels = groupContext.mChannels()
        if (channels != null) {
            for (notificationChannel in channels) {
                createNotificationChannel(notificationChannel, id)
            }
        }
        notificationManager.createNotificationChannelGroup(notificationChannelGroup)
        restoreChannelGroup(notificationChannelGroup)
        val cache = getCache(id, r.packageName)
        synchronized(cache.channelGroups) { cache.channelGroups[notificationChannelGroup.id] = notificationChannelGroup }
    }

    private fun restoreChannelGroup(notificationChannelGroup: NotificationChannelGroup) {
        val groupContext = BlackReflection.create(
            NotificationChannelGroupContext::class.java,
            notificationChannelGroup,
            false
        )
        var groupId = groupContext.mId()
        if (groupId != null && groupId.contains("@f-group-")) {
            groupId = groupId.split("@f-group-").toTypedArray()[0]
        }
        groupContext._set_mId(groupId)
        val channels = groupContext.mChannels()
        if (channels != null) {
            for (notificationChannel in channels) {
                restoreChannelId(notificationChannel)
            }
        }
    }

    companion object {
        private fun restoreChannelId(notificationChannel: NotificationChannel) {
            val channelContext =
                BlackReflection.create(NotificationChannelContext::class.java, notificationChannel, false)
            var originId = channelContext.mId()
            // Cuts at the first "@f-", so "news@f-10" becomes "news". An app id that itself
            // contains "@f-" is also cut there.
            if (originId != null && originId.contains("@f-")) {
                originId = originId.split("@f-").toTypedArray()[0]
            }
            channelContext._set_mId(originId)
        }

        @JvmField
        val instance: NotificationService = NotificationService()

        @JvmStatic
        fun addChannelSuffix(userId: Int, originId: String?): String? {
            if (originId == null) return null
            return if (originId.contains("@f-")) originId else "$originId@f-$userId"
        }

        @JvmStatic
        fun addGroupSuffix(userId: Int, originId: String?): String? {
            if (originId == null) return null
            return if (originId.contains("@f-group-")) originId else "$originId@f-group-$userId"
        }
    }
}
