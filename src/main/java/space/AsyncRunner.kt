package space

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The owner a background task was started for, held weakly. */
class AsyncContext<T>(val weakRef: WeakReference<T>)

/** Runs tasks on a background pool; a failing task is logged, not rethrown. */
object AsyncRunner {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun <T> doAsync(owner: T, task: AsyncContext<T>.() -> Unit): Future<Unit> = submit(owner, task)

    fun <T> submit(owner: T, task: AsyncContext<T>.() -> Unit): Future<Unit> {
        val context = AsyncContext(WeakReference(owner))
        return executor.submit<Unit> {
            try {
                context.task()
            } catch (t: Throwable) {
                LogUtils.errorWithThrowable("AsyncRunner", "task failed", t)
            }
        }
    }
}
