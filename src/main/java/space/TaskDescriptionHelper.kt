package space

import android.app.ActivityManager
import com.zenvolix.lib.FCore

/**
 * A boxed app's task description as the recents screen shows it: a description without a label
 * gets the boxed app's own label (the task would otherwise show the host's).
 */
object TaskDescriptionHelper {
    @JvmStatic
    fun fillTaskDescription(description: ActivityManager.TaskDescription, packageName: String?, userId: Int): ActivityManager.TaskDescription {
        if (description.label != null || packageName == null) return description
        val info = runCatching { FCore.get().getApplicationInfo(packageName, 0, userId) }.getOrNull() ?: return description
        return ActivityManager.TaskDescription(description).apply {
            setLabel(info.loadLabel(FCore.get().packageManager).toString())
        }
    }
}
