package space

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord
import com.zenvolix.lib.common.am.PendingResultData
import java.util.Collections
import java.util.WeakHashMap

/**
 * The activity service of the server process. A boxed app's activity is resolved through the
 * package service, its process is started in a client slot, and the slot's proxy activity (from
 * FManifest) is started with the target inside; the activity records are kept per user and task
 * (TaskService) and follow the proxy activities' life cycle.
 */
class FActivityManagerService private constructor() : IFActivityManagerService.Stub(), ISystemService {

    /** Who started each activity (its referrer), and for a result: the activity to answer. */
    private val referrers = Collections.synchronizedMap(WeakHashMap<ActivityRecord, String>())
    private val resultTo = Collections.synchronizedMap(WeakHashMap<ActivityRecord, ActivityRecord>())

    private fun processService(): IFProcessManagerService =
        FProcessManagerService.getService() ?: throw IllegalStateException("process service unavailable")

    override fun launchIntent(intent: Intent, userId: Int) {
        val result = startActivityAms(userId, intent, null, null, null, -1, 0, null)
        val packageName = intent.component?.packageName ?: intent.`package`
        if (result >= 0 && packageName != null) LaunchCounter.recordLaunch(userId, packageName)
    }

    override fun preloadApplication(userId: Int, packageName: String, processName: String?) {
        processService().startProcess(packageName, processName ?: packageName, userId, -1, Binder.getCallingPid())
    }

    fun launchPackage(userId: Int, packageName: String, processName: String?) =
        preloadApplication(userId, packageName, processName)

    fun onPackageStarted(packageName: String) {
        LogUtils.debug(TAG, "onPackageStarted: $packageName")
    }

    /** A client slot's process that holds no app yet is attached to the app it is showing. */
    override fun prepareProcess(userId: Int, packageName: String, processName: String?) {
        processService().attachCallingProcess(userId, packageName, processName ?: packageName)
    }

    override fun restartProcess(intent: Intent, userId: Int) {
        val info = resolveActivityInfo(intent, null, userId) ?: return
        prepareProcess(userId, info.packageName, info.processName)
        startActivityAms(userId, intent, null, null, null, -1, 0, null)
    }

    override fun startActivityFromChooser(intent: Intent, userId: Int) {
        startActivityAms(userId, intent, null, null, null, -1, 0, null)
    }

    private fun resolveActivityInfo(intent: Intent, resolvedType: String?, userId: Int): ActivityInfo? =
        ClientHolder.getRegistry().resolveActivity(intent, 0, resolvedType, userId)?.activityInfo

    override fun startActivityAms(
        userId: Int, intent: Intent, resolvedType: String?, resultTo: IBinder?, resultWho: String?,
        requestCode: Int, flags: Int, options: Bundle?
    ): Int {
        val info = resolveActivityInfo(intent, resolvedType, userId) ?: return ActivityManager.START_INTENT_NOT_RESOLVED
        val target = Intent(intent).setComponent(ComponentName(info.packageName, info.name))
        val process = processService().startProcess(info.packageName, info.processName ?: info.packageName, userId, -1, Binder.getCallingPid())
            ?: return ActivityManager.START_CANCELED
        val caller = TaskService.findRecord(resultTo)
        val affinity = info.taskAffinity ?: info.packageName
        val newTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || caller == null ||
            target.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0
        val task = (if (newTask) null else caller!!.task)
            ?: TaskService.findTask(userId, affinity).takeIf { info.launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE }
            ?: TaskRecord(info.packageName, process.fuid).also {
                it.taskAffinity = affinity
                it.intent = target
                TaskService.addTask(userId, it)
            }
        val record = ActivityRecord()
        record.component = target.component!!
        record.info = info
        record.intent = target
        record.task = task
        record.processRecord = process
        record.launchMode = info.launchMode
        val proxyIntent = Intent().setClassName(FCore.hostPkg, FManifest.getProxyActivity(target, info, process.fpid, record))
        proxyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or (target.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP))
        ProxyActivityRecord.saveStub(proxyIntent, target, info, record, userId)
        record.proxyIntent = proxyIntent
        record.proxyComponentName = proxyIntent.component!!
        synchronized(TaskService) { task.activities.add(record) }
        caller?.let {
            referrers[record] = it.component.packageName
            if (requestCode >= 0) this.resultTo[record] = it
        }
        FCore.getContext().startActivity(proxyIntent, options)
        return ActivityManager.START_SUCCESS
    }

    override fun startActivities(
        userId: Int, intents: Array<Intent>?, resolvedTypes: Array<String>?, resultTo: IBinder?, options: Bundle?
    ): Int {
        var result = ActivityManager.START_SUCCESS
        intents?.forEachIndexed { index, intent ->
            result = startActivityAms(userId, intent, resolvedTypes?.getOrNull(index), resultTo, null, -1, 0, options)
            if (result < 0) return result
        }
        return result
    }

    override fun attachActivityRecord(taskId: Int, token: IBinder, activityRecord: IBinder?) {
        val record = activityRecord as? ActivityRecord ?: return
        record.token = token
        record.proxyToken = token
        TaskService.attachTask(record.task, taskId)
    }

    override fun activityResumed(token: IBinder) {
        val record = TaskService.findRecord(token) ?: return
        synchronized(TaskService) {
            record.task.activities.remove(record)
            record.task.activities.add(record)
        }
    }

    /** A paused activity keeps its place in its task. */
    override fun activityPaused(token: IBinder) {
        LogUtils.debug(TAG, "activityPaused: ${TaskService.findRecord(token)?.component}")
    }

    override fun activityDestroyed(token: IBinder) = removeRecord(token)

    override fun finishActivity(token: IBinder) = removeRecord(token)

    private fun removeRecord(token: IBinder) {
        val record = TaskService.findRecord(token) ?: return
        record.finished = true
        val empty = synchronized(TaskService) {
            record.task.activities.remove(record)
            record.task.activities.isEmpty()
        }
        if (empty) TaskService.removeTask(record.task)
        referrers.remove(record)
        resultTo.remove(record)
    }

    override fun getTaskForActivity(token: IBinder, onlyRoot: Boolean, userId: Int): Int {
        val record = TaskService.findRecord(token) ?: return -1
        if (onlyRoot && record.task.activities.firstOrNull() != record) return -1
        return TaskService.getTaskId(record.task)
    }

    @Suppress("DEPRECATION")
    override fun getTasks(maxNum: Int, packageName: String?, userId: Int): ArrayList<ActivityManager.RunningTaskInfo> {
        val result = ArrayList<ActivityManager.RunningTaskInfo>()
        synchronized(TaskService) {
            for (task in TaskService.getTasks(userId).asReversed()) {
                if (result.size >= maxNum) break
                if (task.packageName != packageName || task.activities.isEmpty()) continue
                result.add(ActivityManager.RunningTaskInfo().apply {
                    id = TaskService.getTaskId(task)
                    taskId = id
                    baseIntent = task.intent ?: task.activities.first().intent
                    baseActivity = task.activities.first().component
                    topActivity = task.topRecord?.component
                    numActivities = task.activities.size
                })
            }
        }
        return result
    }

    override fun getCallingPackage(token: IBinder, userId: Int): String? =
        TaskService.findRecord(token)?.let { resultTo[it] }?.component?.packageName

    override fun getCallingActivity(token: IBinder, userId: Int): ComponentName? =
        TaskService.findRecord(token)?.let { resultTo[it] }?.component

    override fun getReferrer(token: IBinder?, userId: Int): String? =
        TaskService.findRecord(token)?.let { referrers[it] }

    /** A boxed app's activity as the system knows it: the proxy slot it runs in. */
    override fun resolveComponent(userId: Int, component: ComponentName): ComponentName =
        TaskService.findRecord(userId) { it.component == component && !it.finished }?.proxyComponentName ?: component

    /**
     * A broadcast that reached the proxy receiver: the processes of the boxed apps with a receiver
     * for it are started for the user, then the pending broadcast is finished.
     */
    override fun dispatchBroadcastResult(intent: Intent, data: PendingResultData?, userId: Int) {
        try {
            for (resolveInfo in ClientHolder.packageQuery.get().queryIntentReceivers(intent, 0, null, userId)) {
                val info = resolveInfo.activityInfo
                processService().startProcess(info.packageName, info.processName ?: info.packageName, userId, -1, Binder.getCallingPid())
            }
        } finally {
            data?.build()?.finish()
        }
    }

    override fun systemReady() {
        referrers.clear()
        resultTo.clear()
    }

    override fun systemStarted() {
    }

    companion object {
        private const val TAG = "FActivityManager"
        private val instance by lazy { FActivityManagerService() }

        @JvmStatic
        fun get(): FActivityManagerService = instance
    }
}
