/*
 * Models one task of a package: activity records with the top at the end of the list, plus lookups
 * over their proxy class names. The markers and numeric suffixes in those names identify the proxy
 * slot each activity occupies.
 */
package space

import android.content.Intent
import android.content.pm.ActivityInfo
import java.util.LinkedList

class TaskRecord(
    val packageName: String,
    val uid: Int
) {
    var intent: Intent? = null
    var flags = 0
    var taskAffinity: String? = null
    var userId: Int = 0
    var taskName: String? = null
    var count = 0
    val activities = LinkedList<ActivityRecord>()
    var creationTime = System.currentTimeMillis()
    /**
     * endsWith on the number's text means 1 also matches a class name ending in 11.
     */
    fun containsSingleTop(aInfo: ActivityInfo, taskAffinity: Int) = activities.any {
        aInfo.name == it.info.name && it.proxyComponentName.className.contains("SingleTop")
                && it.proxyComponentName.className.endsWith(taskAffinity.toString())
    }

    fun containsStandard(aInfo: ActivityInfo, taskAffinity: Int) = activities.any {
        aInfo.name == it.info.name && it.proxyComponentName.className.contains("Standard")
                && it.proxyComponentName.className.endsWith(taskAffinity.toString())
    }

    /**
     * Returns the first index from 0 to 3 that no SingleTask proxy uses; with proxies ending 0 and
     * 1 it returns 2, and with all four taken it returns 0.
     */
    fun findFreeSingleTaskIndex(): Int {
        repeat(4) { index ->
            var isUsed = false
            activities.forEach {
                val s = it.proxyComponentName.className
                if (s.contains("SingleTask") && s.endsWith(index.toString())) isUsed = true
            }
            if (!isUsed) return index
        }
        return 0
    }

    /**
     * runCatching turns a read of an unset lateinit proxyIntent into a null result.
     */
    fun findByAction(action: String) = runCatching {
        activities.find {
            it.proxyIntent.action == action
        }
    }.getOrNull()

    /**
     * Scans from the end, so the newest unfinished record wins; null when the list is empty or all
     * records are finished.
     */
    val topRecord: ActivityRecord? get() {
        for (i in (activities.size - 1).downTo(0)) {
            val record = activities[i]
            if (!record.finished) return record
        }
        return null
    }
}
