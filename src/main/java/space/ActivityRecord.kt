/*
 * Holds one activity's state: its real component, info and intent beside the proxy component,
 * token and intent, plus its task, process, launch mode and finished flag.
 */
package space

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Binder
import android.os.IBinder
import com.zenvolix.lib.common.ProcessRecord

class ActivityRecord : Binder() {
    lateinit var component: ComponentName
    var token: IBinder? = null
    var processRecord: ProcessRecord? = null
    lateinit var task: TaskRecord
    var finished = false
    var launchMode = NONE
    /**
     * Set once at construction: the pid of the binder caller in progress, or this process's own
     * pid outside a transaction.
     */
    @JvmField val callingPid = Binder.getCallingPid()

    companion object {
        const val NONE = 0
    }

    lateinit var proxyComponentName: ComponentName
    var proxyToken: IBinder? = null
    lateinit var info: ActivityInfo
    lateinit var intent: Intent
    lateinit var proxyIntent: Intent
}
