/*
 * Shares one scheduled thread pool with twice the processor count as core threads, for example 8
 * on 4 cores.
 */
package space

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ExecutorHolder{
    val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())
}
