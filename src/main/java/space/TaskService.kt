package space

import android.os.IBinder
import com.zenvolix.lib.abs.ISystemService

/**
 * The boxed apps' tasks, kept per user (oldest first), with the system task id each one runs
 * under once its first proxy activity is attached.
 */
object TaskService : ISystemService {
    private val tasks = HashMap<Int, MutableList<TaskRecord>>()
    private val taskIds = HashMap<TaskRecord, Int>()

    @Synchronized
    fun findTask(userId: Int, affinity: String?): TaskRecord? =
        tasks[userId]?.lastOrNull { it.taskAffinity == affinity }

    @Synchronized
    fun addTask(userId: Int, task: TaskRecord) {
        tasks.getOrPut(userId) { ArrayList() }.add(task)
    }

    @Synchronized
    fun removeTask(task: TaskRecord) {
        tasks.values.forEach { it.remove(task) }
        taskIds.remove(task)
    }

    @Synchronized
    fun attachTask(task: TaskRecord, taskId: Int) {
        taskIds[task] = taskId
    }

    @Synchronized
    fun getTaskId(task: TaskRecord): Int = taskIds[task] ?: -1

    @Synchronized
    fun getTasks(userId: Int): List<TaskRecord> = ArrayList(tasks[userId] ?: emptyList())

    /** The activity whose (proxy) token this is, in any user's task. */
    @Synchronized
    fun findRecord(token: IBinder?): ActivityRecord? {
        token ?: return null
        for (list in tasks.values) for (task in list) {
            task.activities.firstOrNull { it.token == token }?.let { return it }
        }
        return null
    }

    @Synchronized
    fun findRecord(userId: Int, predicate: (ActivityRecord) -> Boolean): ActivityRecord? {
        for (task in tasks[userId] ?: return null) {
            task.activities.firstOrNull(predicate)?.let { return it }
        }
        return null
    }

    @Synchronized
    override fun systemReady() {
        tasks.clear()
        taskIds.clear()
    }

    override fun systemStarted() {
    }
}
