/*
 * Maps guest components onto stub components that the host package declares. It picks proxy
 * activity class names from the process number, screen orientation, launch mode and a per-task
 * slot, resolves content provider authorities and process names, and recognises client processes
 * and proxy names. Most lookups go through the FManifestMapping tables and fall back to names
 * built from the host package. Activity candidates are checked against the package manager, so a
 * name that resolves is preferred to one that does not. The two lazy properties query the package
 * manager once for FSystemProvider and cache the results; systemProvider and isProxy read the
 * cached authority.
 */
package com.zenvolix.lib.client.proxy

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.util.Log
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.FSystemProvider
import java.util.Locale
import space.ActivityRecord
import space.TaskRecord

/**
 * Covers the package manager queries below that use the int-flag overloads.
 */
@Suppress("DEPRECATION")
object FManifest {
    const val TAG = "FManifest"

    const val FREE_COUNT = 50
    /**
     * Serves both as the process map key prefix and as the fallback process suffix, e.g. processID
     * 3 gives key ":client3".
     */
    private const val CLIENT_PROCESS_SUFFIX = ":client"
    private const val PROXY_CONTENT = "proxy_content"
    /**
     * Debug helper: walks Intent's declared fields by reflection, reads each static int
     * FLAG_ACTIVITY_* constant, and logs the name of every constant that shares at least one bit
     * with flag.
     */
    fun checkFlags(flag: Int) {
        for (field in Intent::class.java.declaredFields) {
            val name = field.name
            if (name.startsWith("FLAG_ACTIVITY") && field.type == Int::class.javaPrimitiveType) {
                field.isAccessible = true
                // A null receiver works here because the fields are static constants.
                val intValue = field[null] as Int
                if (intValue and flag != 0) {
                    Log.d("ActivityStack", "has " + field.name)
                }
            }
        }
    }

    /**
     * Returns the index paired with the first mapped suffix that ends processName, or -1 when none
     * matches; isClientProcess relies on that -1.
     */
    fun getClientProcessIndex(processName: String): Int {
        for (value in FManifestMapping.process.values) {
            if (processName.endsWith(value.second)) {
                return value.first
            }
        }
        return -1
    }

    /**
     * Looks up the pair for ":client<id>" and joins its suffix to the host package; with no entry
     * it builds "<hostPkg>:client<id>" directly.
     */
    fun getProcessName(processID: Int): String {
        val pair = (FManifestMapping.process as Map<String, Pair<Int, String>>)[CLIENT_PROCESS_SUFFIX + processID]
            ?: return FCore.hostPkg + CLIENT_PROCESS_SUFFIX + processID
        return FCore.hostPkg + pair.second
    }

    /**
     * Picks a stub activity in portrait or landscape, then tries candidates in a fixed order and
     * returns the first whose mapped name resolves in the host package. The last candidate, the
     * standard slot-0 name, is returned even when nothing resolves.
     */
    fun getProxyActivity(
        intent: Intent,
        activityInfo: ActivityInfo,
        processID: Int,
        activityRecord: ActivityRecord,
        transparent: Boolean = false
    ): String {
        // Starts from the activity's own orientation; the top-of-task check below can only switch
        // it to landscape, never back.
        var startByLandscape = isLandscapeActivity(activityInfo)
        val task: TaskRecord = activityRecord.task
        val topRecord = task.topRecord
        if (topRecord != null) {
            val topInfo = topRecord.info
            // SCREEN_ORIENTATION_BEHIND takes the orientation of the activity beneath, so a
            // landscape top record makes this launch landscape too.
            if (topInfo != null && activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND && isLandscapeActivity(
                    topInfo
                )
            ) {
                startByLandscape = true
            }
        }
        // The first choice honours both the transparent flag and the orientation, e.g. transparent
        // landscape in process 2 tries "ProxyTransparentActivity$LP2".
        val defaultAction = getActivityMapping(
            if (startByLandscape) {
                if (transparent) {
                    "com.zenvolix.lib.client.proxy.ProxyTransparentActivity\$LP$processID"
                } else {
                    "com.zenvolix.lib.client.proxy.ProxyActivity\$LP$processID"
                }
            } else {
                if (transparent) {
                    "com.zenvolix.lib.client.proxy.ProxyTransparentActivity\$P$processID"
                } else {
                    "com.zenvolix.lib.client.proxy.ProxyActivity\$P$processID"
                }
            }
        )
        // checkXml confirms the mapped name is a declared, resolvable component before it is
        // handed out.
        if (checkXml(defaultAction)) return defaultAction
        // Fall back to the non-transparent proxy activity, then to either orientation
        val portAction = getActivityMapping(
            if (startByLandscape) {
                "com.zenvolix.lib.client.proxy.ProxyActivity\$LP$processID"
            } else {
                "com.zenvolix.lib.client.proxy.ProxyActivity\$P$processID"
            }
        )
        if (checkXml(portAction)) return portAction
        // Tries portrait and then landscape unconditionally, so a missing stub in the preferred
        // orientation still yields the other one.
        val action = getActivityMapping("com.zenvolix.lib.client.proxy.ProxyActivity\$P$processID")
        if (checkXml(action)) return action
        val landscapeAction = getActivityMapping("com.zenvolix.lib.client.proxy.ProxyActivity\$LP$processID")
        if (checkXml(landscapeAction)) return landscapeAction
        // Last resort is the standard stub for slot 0 of this process.
        val runFailed =
            getActivityMapping("com.zenvolix.lib.client.proxy.ProxyActivity\$StandardP${processID}_0")
        return if (checkXml(runFailed)) runFailed else "com.zenvolix.lib.client.proxy.ProxyActivity\$StandardP${processID}_0"
    }

    /**
     * Returns the authority of the proxy provider mapped for this process. When a class is mapped,
     * the package manager reports its declared authority; otherwise a name is formatted.
     */
    fun getProxyAuthorities(processID: Int): String {
        val pClass = FManifestMapping.providers[PROXY_CONTENT + processID]
        if (pClass != null) {
            val intent = Intent()
            intent.component = ComponentName(FCore.getContext().packageName, pClass.name)
            val resolveInfos: MutableList<ResolveInfo> ?
            val pm = FCore.getContext().packageManager
            resolveInfos = pm.queryIntentContentProviders(intent, 0)
            // Only the first resolved provider is read; a null authority yields an empty string.
            for (resolveInfo in resolveInfos) {
                val authority = resolveInfo.providerInfo.authority
                return authority ?: ""
            }
        }
        // Reached when nothing is mapped or the query finds nothing, e.g. processID 2 gives
        // "<hostPkg>.proxy_content2"; the fixed locale keeps %d output independent of the device
        // locale.
        return String.format(
            Locale.CHINA,
            "%s.%s%d",
            FCore.hostPkg,
            PROXY_CONTENT,
            processID
        )
    }

    /**
     * Authority string for the host's file provider, derived from the host package.
     */
    val proxyFileProvider: String
        get() = FCore.hostPkg + ".fv.FileProvider"

    fun getProxyJobService(): String {
        return ProxyJobService::class.java.name
    }

    /**
     * Builds the key "ProxyPendingActivity$P<id>" and returns the mapped class name; the !! throws
     * when no pending stub is mapped for that id.
     */
    fun getProxyPendingActivity(id: Int): String {
        val key = String.format(Locale.CHINA, "com.zenvolix.lib.client.proxy.ProxyPendingActivity\$P%d", id)
        val clazz = FManifestMapping.pendingActivities[key]
        return clazz!!.name

    }

    fun getProxyPendingService(): String {
        return ProxyPendingService::class.java.name
    }

    /**
     * Name of the stub receiver, derived from the host package.
     */
    fun getProxyReceiver(): String {
        return FCore.hostPkg + ".stub_receiver"
    }

    /**
     * Same selection as getProxyActivity, starting from the transparent candidate.
     */
    fun getProxyTransparentActivity(
        intent: Intent,
        activityInfo: ActivityInfo,
        processID: Int,
        activityRecord: ActivityRecord
    ): String {
        return getProxyActivity(intent, activityInfo, processID, activityRecord, true)
    }

    /**
     * Computed once on first read. It asks the package manager for the FSystemProvider component
     * in this package and takes the first authority, or an empty string if that authority is null.
     * When the provider does not resolve, it falls back to "<host package>.SystemManagerProvider".
     */
    val systemProviderAuth: String by lazy {

        val resolveInfos: MutableList<ResolveInfo> ?
        val pm = FCore.getContext().packageManager
        val intent = Intent()
        intent.component = ComponentName(FCore.getContext().packageName, FSystemProvider::class.java.name)
        resolveInfos = pm.queryIntentContentProviders(intent, 0)
        for (resolveInfo in resolveInfos) {
            Log.d(TAG, "systemProviderAuth: ${resolveInfo.providerInfo.authority}")
            return@lazy resolveInfo.providerInfo.authority ?: ""
        }
        return@lazy FCore.get().hostPackageName + ".SystemManagerProvider"
    }

    /**
     * Computed once; it defaults to ":system_process" when FSystemProvider does not resolve.
     */
    val serverProcessSuffix: String by lazy {
        var suffix = ":system_process"

        val resolveInfos: MutableList<ResolveInfo> ?
        val pm = FCore.getContext().packageManager
        val intent = Intent()
        intent.component = ComponentName(FCore.getContext().packageName, FSystemProvider::class.java.name)
        resolveInfos = pm.queryIntentContentProviders(intent, 0)
        for (resolveInfo in resolveInfos) {
            val processName = resolveInfo.providerInfo.processName
            // Keeps only the text between the first and second colon of the provider's process
            // name, e.g. "host:server" gives ":server". The name must contain a colon; with none,
            // split yields one element and index 1 throws.
            suffix = ":" + processName.split(":")[1]
            Log.d(TAG, "serverProcessSuffix: $suffix")
            break
        }
        return@lazy suffix
    }

    /**
     * Reading this triggers the systemProviderAuth lookup on first use.
     */
    val systemProvider: String
        get() = "content://$systemProviderAuth"

    fun isClientProcess(processName: String): Boolean {
        return getClientProcessIndex(processName) != -1
    }

    /**
     * True for the exact system provider URI, or for any string containing "proxy_content", such
     * as the authorities from getProxyAuthorities.
     */
    fun isProxy(msg: String): Boolean {
        return systemProvider == msg || msg.contains(PROXY_CONTENT)
    }

    /**
     * Linear scan over the mapped proxy activity class names; pending stubs are kept in a separate
     * table checked by isProxyPendingActivity.
     */
    fun isProxyActivity(activityName: String): Boolean {
        for (clazz in FManifestMapping.activities.values) {
            if (activityName == clazz.name) {
                return true
            }
        }
        return false
    }

    fun isProxyPendingActivity(activityName: String): Boolean {
        for (value in FManifestMapping.pendingActivities.values) {
            if (activityName == value.name) return true
        }
        return false
    }

    /**
     * True when an explicit component in the host package resolves, meaning the stub is declared
     * in the manifest.
     */
    private fun checkXml(action: String): Boolean {
        val intent = Intent()
        intent.component = ComponentName(FCore.hostPkg, action)
        val componentName = FCore.get().packageManager.resolveActivity(intent, 0)
        return componentName != null
    }

    /**
     * Builds "ProxyActivity$[LS_]<Mode>P<process>_<slot>" and chooses the slot from the launch
     * mode and the task state. This can advance cursors stored in the TaskRecord (userId, count),
     * so repeated calls may return different slots.
     */
    private fun getProxyActivityReal(
        intent: Intent,
        info: ActivityInfo,
        processID: Int,
        targetActivity: ActivityRecord
    ): String {
        var taskID = 0
        val landscapeActivity = isLandscapeActivity(info)
        val targetRecord = targetActivity.task
        val topActivity: ActivityRecord? = targetRecord.topRecord
        if (topActivity != null) {
            val targetComponent = targetActivity.intent.component
            val topComponent = topActivity.component
            // When the target is the same class as the top record, no slot logic runs and the slot
            // stays 0.
            val sameAsTop = targetComponent != null && topComponent != null
                    && targetComponent.packageName == topComponent.packageName
                    && targetComponent.className == topComponent.className
            if (!sameAsTop) {
                when (info.launchMode) {
                    // A single-task activity already in the task keeps the proxy class it was
                    // first given; otherwise the task reports a free single-task index.
                    ActivityInfo.LAUNCH_SINGLE_TASK -> {
                        var record: Intent? = null
                        val iterator = targetRecord.activities.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.intent.component == targetActivity.intent.component) {
                                record = next.proxyIntent
                                break
                            }
                        }
                        // Reuse the proxy already assigned to this single-task activity
                        if (record != null) {
                            return record.component!!.className
                        }
                        taskID = targetRecord.findFreeSingleTaskIndex()
                    }
                    // Probes slots 0 to 3 for an existing single-top record and reuses the slot
                    // where it is found.
                    ActivityInfo.LAUNCH_SINGLE_TOP -> {
                        var exist = false
                        while (taskID < 4) {
                            exist = targetRecord.containsSingleTop(info, taskID)
                            if (exist) {
                                break
                            } else {
                                taskID++
                            }
                        }
                        // With no existing record, the slot drops back to 0 unless the rotation
                        // below applies.
                        if (!exist) taskID = 0
                        // Rotate through the four single-top proxy slots
                        if (!exist && topActivity.info.launchMode == info.launchMode) {
                            // task.userId acts as the rotation cursor here.
                            val index = targetRecord.userId
                            // Cursor 3 wraps to 0 and leaves the slot at 0, so successive calls
                            // give slots 1, 2, 3, 0, 1.
                            if (index == 3) {
                                targetRecord.userId = 0
                            } else {
                                taskID = index + 1
                                targetRecord.userId = index + 1
                            }
                        }
                    }
                    ActivityInfo.LAUNCH_MULTIPLE -> {
                        // A standard launch with FLAG_ACTIVITY_SINGLE_TOP behaves like single-top,
                        // but it probes standard records and rotates task.count instead.
                        if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                            var exist = false
                            while (taskID < 4) {
                                exist = targetRecord.containsStandard(info, taskID)
                                if (exist) {
                                    break
                                } else {
                                    taskID++
                                }
                            }
                            if (!exist) taskID = 0
                            if (!exist && topActivity.info.launchMode == info.launchMode) {
                                val index = targetRecord.count
                                if (index == 3) {
                                    targetRecord.count = 0
                                } else {
                                    taskID = index + 1
                                    targetRecord.count = index + 1
                                }
                            }
                        } else {
                            // A plain standard launch always advances task.count: count 0 gives
                            // slot 1 and count 1, while count 3 gives slot 0 and resets the count
                            // to 0.
                            val index = targetRecord.count
                            if (index == 3) {
                                targetRecord.count = 0
                            } else {
                                taskID = index + 1
                                targetRecord.count = index + 1
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        // Single-instance and unrecognised modes set the slot to -1, so the name carries no slot
        // suffix.
        val mode = when (info.launchMode) {
            ActivityInfo.LAUNCH_MULTIPLE -> "Standard"
            ActivityInfo.LAUNCH_SINGLE_TOP -> "SingleTop"
            ActivityInfo.LAUNCH_SINGLE_TASK -> "SingleTask"
            ActivityInfo.LAUNCH_SINGLE_INSTANCE -> {
                taskID = -1
                "SingleInstance"
            }
            else -> {
                taskID = -1
                "Standard"
            }
        }

        // E.g. a landscape single-top launch in process 2 with slot 1 gives
        // "ProxyActivity$LS_SingleTopP2_1"; a portrait single-instance launch in process 0 gives
        // "ProxyActivity$SingleInstanceP0".
        val realIntentActivity = if (landscapeActivity) "LS_$mode" else mode
        val proxyActivity = if (taskID != -1) {
            String.format(
                Locale.CHINA,
                "com.zenvolix.lib.client.proxy.ProxyActivity\$$realIntentActivity" + "P%d_%d",
                processID,
                taskID
            )
        } else {
            String.format(
                Locale.CHINA,
                "com.zenvolix.lib.client.proxy.ProxyActivity\$$realIntentActivity" + "P%d",
                processID
            )
        }
        // Only the landscape name is checked; if it does not resolve, stripping "LS_" returns the
        // portrait stub for the same mode and slot, and that name is not checked.
        if (realIntentActivity.startsWith("LS_")) {
            val chkPxy = Intent()
            chkPxy.component = ComponentName(FCore.hostPkg, proxyActivity)
            if (FCore.get().packageManager.resolveActivity(chkPxy, 0) == null) return proxyActivity.replace(
                "LS_",
                ""
            )
        }
        return proxyActivity
    }

    /**
     * Same slot selection and cursor updates as getProxyActivityReal, but it names
     * ProxyTransparentActivity stubs; both methods change the same TaskRecord cursors.
     */
    private fun getProxyTransparentActivityReal(
        intent: Intent,
        info: ActivityInfo,
        processID: Int,
        targetActivity: ActivityRecord
    ): String {
        var taskID = 0
        val landscapeActivity = isLandscapeActivity(info)
        val targetRecord = targetActivity.task
        val topActivity: ActivityRecord? = targetRecord.topRecord
        if (topActivity != null) {
            val targetComponent = targetActivity.intent.component
            val topComponent = topActivity.component
            val sameAsTop = targetComponent != null && topComponent != null
                    && targetComponent.packageName == topComponent.packageName
                    && targetComponent.className == topComponent.className
            if (!sameAsTop) {
                when (info.launchMode) {
                    ActivityInfo.LAUNCH_SINGLE_TASK -> {
                        var record: Intent? = null
                        val iterator = targetRecord.activities.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.intent.component == targetActivity.intent.component) {
                                record = next.proxyIntent
                                break
                            }
                        }
                        // Reuse the proxy already assigned to this single-task activity
                        if (record != null) {
                            return record.component!!.className
                        }
                        taskID = targetRecord.findFreeSingleTaskIndex()
                    }
                    ActivityInfo.LAUNCH_SINGLE_TOP -> {
                        var exist = false
                        while (taskID < 4) {
                            exist = targetRecord.containsSingleTop(info, taskID)
                            if (exist) {
                                break
                            } else {
                                taskID++
                            }
                        }
                        if (!exist) taskID = 0
                        // Rotate through the four single-top proxy slots
                        if (!exist && topActivity.info.launchMode == info.launchMode) {
                            val index = targetRecord.userId
                            if (index == 3) {
                                targetRecord.userId = 0
                            } else {
                                taskID = index + 1
                                targetRecord.userId = index + 1
                            }
                        }
                    }
                    ActivityInfo.LAUNCH_MULTIPLE -> {
                        if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                            var exist = false
                            while (taskID < 4) {
                                exist = targetRecord.containsStandard(info, taskID)
                                if (exist) {
                                    break
                                } else {
                                    taskID++
                                }
                            }
                            if (!exist) taskID = 0
                            if (!exist && topActivity.info.launchMode == info.launchMode) {
                                val index = targetRecord.count
                                if (index == 3) {
                                    targetRecord.count = 0
                                } else {
                                    taskID = index + 1
                                    targetRecord.count = index + 1
                                }
                            }
                        } else {
                            val index = targetRecord.count
                            if (index == 3) {
                                targetRecord.count = 0
                            } else {
                                taskID = index + 1
                                targetRecord.count = index + 1
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        // As above, single-instance and unrecognised modes drop the slot suffix.
        val mode = when (info.launchMode) {
            ActivityInfo.LAUNCH_MULTIPLE -> "Standard"
            ActivityInfo.LAUNCH_SINGLE_TOP -> "SingleTop"
            ActivityInfo.LAUNCH_SINGLE_TASK -> "SingleTask"
            ActivityInfo.LAUNCH_SINGLE_INSTANCE -> {
                taskID = -1
                "SingleInstance"
            }
            else -> {
                taskID = -1
                "Standard"
            }
        }

        val realIntentActivity = if (landscapeActivity) "LS_$mode" else mode
        val proxyActivity = if (taskID != -1) {
            String.format(
                Locale.CHINA,
                "com.zenvolix.lib.client.proxy.ProxyTransparentActivity\$$realIntentActivity" + "P%d_%d",
                processID,
                taskID
            )
        } else {
            String.format(
                Locale.CHINA,
                "com.zenvolix.lib.client.proxy.ProxyTransparentActivity\$$realIntentActivity" + "P%d",
                processID

            )
        }
        // Falls back to the portrait transparent stub when the landscape one does not resolve.
        if (realIntentActivity.startsWith("LS_")) {
            val chkPxy = Intent()
            chkPxy.component = ComponentName(FCore.hostPkg, proxyActivity)
            if (FCore.get().packageManager.resolveActivity(chkPxy, 0) == null) return proxyActivity.replace(
                "LS_",
                ""
            )
        }
        return proxyActivity
    }

    /**
     * Returns the mapped class name for a stub key, or the key itself when nothing is mapped, so
     * callers can always pass the result to checkXml.
     */
    private fun getActivityMapping(name: String): String {
        val pActivity = FManifestMapping.activities[name]
        return pActivity?.name ?: name
    }

    /**
     * Only LANDSCAPE and SENSOR_LANDSCAPE count; every other orientation, including reverse
     * landscape, is treated as portrait.
     */
    private fun isLandscapeActivity(info: ActivityInfo): Boolean {
        return (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }
}
