/*
 * Intercepts the notification manager calls a guest app makes, and either answers them from
 * NotificationService's per-user, per-package records or passes them on through ResultHandler.
 * Posting and cancelling work out a new id from the package name, user id and the app's own id.
 * They post or cancel through the real notification manager and keep those ids in the record's
 * notificationIds set, locking that set on each access. Channel and group calls store or remove
 * entries under the user id. Reads copy a record's map under its lock and return it as a list
 * slice.
 */
package com.zenvolix.lib.system.proxy

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.os.Binder
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.NotificationOContext
import java.lang.reflect.Method
import space.BaseMethodHook
import space.HookedService
import space.ParcelSliceHelper
import space.IFProcessManagerService
import space.NotificationService
import space.ResultHandler
import top.niunaijun.blackreflection.BlackReflection

/**
 * Each nested class handles the interface method named in its ProxyMethod annotation, and its hook
 * return value is handed back to the caller.
 */
@HookedService("android.app.INotificationManager")
class FINotificationManager : FIManager() {

    @ProxyMethod("enqueueNotificationWithTag")
    class EnqueueNotificationWithTag : BaseMethodHook() {

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {

            // Arguments are read by position here: the tag at index 2 and the id at index 3. The
            // Int cast throws if that slot holds anything else, and a null args array throws at
            // the !! before anything is posted.
            val tag = args!![getTagIndex()] as String?
            val id = args[getIdIndex()] as Int
            // Unlike the tag and id, the notification is found by its type through getFirstParam,
            // not by a fixed index.
            val notification = FInvocationHandler.getFirstParam(args, android.app.Notification::class.java) as android.app.Notification
            val notificationService = NotificationService.instance
            val userId = userSpace.userId

            // 按调用进程所属的包处理
            val record = IFProcessManagerService.get().findRecordByPid(Binder.getCallingPid())
            // The owning package comes from the binder calling pid. If no process record matches,
            // nothing is posted or recorded and the call still returns Unit.
            if (record != null) {
                // 由包名、用户和应用侧的 id 生成实际发出的通知 id
                val notificationId = (record.packageName + userId + id).hashCode()
                // On Oreo and later, the reflected context wraps this same notification. A channel
                // id or group key that is already set gets a user suffix before notify is called.
                // Unset values are left null.
                if (BuildCompat.isOreo()) {
                    val context = BlackReflection.create(NotificationOContext::class.java, notification, false)
                    if (context._check_mChannelId() != null) {
                        context._set_mChannelId(NotificationService.addChannelSuffix(userId, context.mChannelId()))
                    }
                    if (context._check_mGroupKey() != null) {
                        context._set_mGroupKey(NotificationService.addGroupSuffix(userId, context.mGroupKey()))
                    }
                }
                val notificationRecord = notificationService.getRecord(userId, record.packageName)
                // The set is shared with the cancel hook and may be reached from several binder
                // threads, so adds and removes both lock on the set itself.
                synchronized(notificationRecord.notificationIds) {
                    notificationRecord.notificationIds.add(notificationId)
                }
                // The notification is posted under the derived id, not the app's id, and the tag
                // is not passed to notify.
                notificationService.notificationManager.notify(notificationId, notification)
            }

            return Unit
        }

        /**
         * Fixed here at 2 and 3, whereas the cancel hook picks its index by platform version.
         */
        private fun getTagIndex(): Int = 2
        private fun getIdIndex(): Int = getTagIndex() + 1
    }

    @ProxyMethod("cancelNotificationWithTag")
    class CancelNotificationWithTag : BaseMethodHook() {

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {

            val tag = args!![getTagIndex()] as String?
            val id = args[getIdIndex()] as Int
            val notificationService = NotificationService.instance
            val userId = userSpace.userId

            // As in the enqueue hook, an unknown calling pid makes the call a no-op that returns
            // Unit.
            val record = IFProcessManagerService.get().findRecordByPid(Binder.getCallingPid())
            if (record != null) {
                // 与发出通知时相同的 id 计算方式
                val notificationId = (record.packageName + userId + id).hashCode()
                // The real notification is cancelled first, then the id is dropped from the
                // tracked set under the same lock the enqueue hook uses.
                notificationService.notificationManager.cancel(notificationId)
                val notificationRecord = notificationService.getRecord(userId, record.packageName)
                synchronized(notificationRecord.notificationIds) {
                    notificationRecord.notificationIds.remove(notificationId)
                }
            }

            return Unit
        }

        /**
         * On R and later the tag sits at index 2; on earlier versions it sits at 1. The id always
         * follows the tag.
         */
        private fun getTagIndex(): Int = if (BuildCompat.isR()) 2 else 1

        private fun getIdIndex(): Int = getTagIndex() + 1
    }

    @ProxyMethod("createNotificationChannels")
    class CreateNotificationChannels : BaseMethodHook() {

        @Suppress("UNCHECKED_CAST")
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {

            // The second argument is a parceled list slice. If its list is null, the hook returns
            // 0 without creating anything. Otherwise each element is cast to NotificationChannel
            // and stored for the caller's user id.
            val list = ParcelSliceHelper.wrap(args!![1]).list ?: return 0
            for (item in list) {
                NotificationService.instance.createNotificationChannel(item as NotificationChannel, userSpace.userId)
            }
            return 0
        }
    }

    @ProxyMethod("deleteNotificationChannel")
    class DeleteNotificationChannel : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // A null channel id returns 0 without touching any record. Otherwise the id is removed
            // under the caller's user id.
            val channelId = args!![1] ?: return 0
            NotificationService.instance.removeNotificationChannel(
                userSpace.userId, channelId as String,
            )
            return 0
        }
    }

    @ProxyMethod("createNotificationChannelGroups")
    class CreateNotificationChannelGroups : BaseMethodHook() {

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // A null argument returns 0 early. Otherwise each wrapped element is cast to
            // NotificationChannelGroup and stored for the caller's user id.
            val obj = args!![1] ?: return 0
            val groupList = ParcelSliceHelper.wrap(obj).list

            groupList.forEach {
                NotificationService.instance.createNotificationChannelGroup(it as NotificationChannelGroup, userSpace.userId)
            }

            return 0
        }
    }

    @ProxyMethod("deleteNotificationChannelGroup")
    class DeleteNotificationChannelGroup : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // As with channels, a null group id is a no-op that returns 0.
            val groupId = args!![1] ?: return 0

            NotificationService.instance.removeChannelGroup(
                userSpace.userId,
                groupId as String
            )

            return 0
        }
    }

    @ProxyMethod("getNotificationChannelGroups")
    class GetNotificationChannelGroups : BaseMethodHook() {

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {

            // The record is looked up by userSpace.packageName here, not by the calling pid as
            // getNotificationChannel does.
            val notificationRecord = NotificationService.instance.getRecord(
                userSpace.userId,
                userSpace.packageName,
            )
            // The values are copied under the map's lock so that building the slice below works on
            // a snapshot that other threads can't change.
            val list = synchronized(notificationRecord.channelGroups) {
                ArrayList(notificationRecord.channelGroups.values)
            }

            // The constructor that takes a list is tried first. If it gives null, an empty slice
            // is made, each group is appended, and it is marked as the last slice so the reader
            // does not ask for more.
            return ParcelSliceHelper.factory()._new(list)
                ?: ParcelSliceHelper.factory()._new()
                    .also { wrap ->
                        list.forEach { each ->
                            ParcelSliceHelper.wrap(wrap)
                                .append(each)
                        }
                        ParcelSliceHelper.wrap(wrap).setLastSlice(true)
                    }
        }
    }

    @ProxyMethod("getNotificationChannel")
    class GetNotificationChannel : BaseMethodHook() {

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {

            // The channel id is taken from the last argument, so any number of leading arguments
            // is tolerated.
            val channelId = args!![args.size - 1] as String?
            val notificationService = NotificationService.instance
            val userId = userSpace.userId

            // 按调用进程所属的包查找
            val record = IFProcessManagerService.get().findRecordByPid(Binder.getCallingPid())
            // The result is null when the calling pid has no record or when the record holds no
            // channel under that id.
            val channel = if (record == null) {
                null
            } else {
                val notificationRecord = notificationService.getRecord(userId, record.packageName)
                synchronized(notificationRecord.channels) {
                    notificationRecord.channels[channelId]
                }
            }

            return channel
        }
    }

    @ProxyMethod("getNotificationChannels")
    class GetNotificationChannels : BaseMethodHook() {

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {

            val notificationRecord = NotificationService.instance.getRecord(
                userSpace.userId,
                userSpace.packageName,
            )
            val list = synchronized(notificationRecord.channels) {
                ArrayList(notificationRecord.channels.values)
            }

            // Built the same way as the group list: a direct list constructor first, then manual
            // appends with setLastSlice(true) if that returns null.
            val channels = ParcelSliceHelper.factory()._new(list)
            if (channels != null) return channels

            val slice = ParcelSliceHelper.factory()._new()
            list.forEach { ParcelSliceHelper.wrap(slice).append(it) }

            ParcelSliceHelper.wrap(slice).setLastSlice(true)
            return slice
        }
    }

    @ProxyMethod("areNotificationsEnabled")
    class AreNotificationsEnabled : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Passed on unchanged to callBack.getResultAndReplace, with its result returned as is.
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("hasPackageBeenManaged")
    class HasPackageBeenManaged : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Always answers true without looking anything up.
            return true
        }
    }

    @ProxyMethod("areNotificationsEnabledForPackage")
    class AreNotificationsEnabledForPackage : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Passed on through callBack.getResultAndReplace like areNotificationsEnabled.
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("enqueueToast")
    class EnqueueToast : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Passed on through callBack.getResultAndReplace.
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("isSystemConditionProviderEnabled")
    class IsSystemConditionProviderEnabled : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Always answers false.
            return false
        }
    }

    @ProxyMethod("enqueueTextToast")
    class EnqueueTextToast : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ): Any? {
            // Passed on through callBack.getResultAndReplace, the same way as enqueueToast.
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

}
