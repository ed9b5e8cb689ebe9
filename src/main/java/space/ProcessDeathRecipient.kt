package space

import android.os.IBinder
import com.zenvolix.lib.common.ProcessRecord

/**
 * Drops a client process's record when its activity-thread binder dies: the record leaves the
 * store and its uid's process map, and the process monitors hear that it stopped.
 */
class ProcessDeathRecipient(
    private val binder: IBinder,
    private val processManager: FProcessManagerService,
    private val record: ProcessRecord,
) : IBinder.DeathRecipient {
    override fun binderDied() {
        binder.unlinkToDeath(this, 0)
        processManager.onProcessDied(record)
    }
}
