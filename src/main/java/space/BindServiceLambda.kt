/*
 * Starts a service in a client process, then binds or unbinds it, then reports the resulting
 * binder to a caller's connection. All three steps run under the record's lock. Every input comes
 * from the constructor fields, and the AsyncContext passed to invoke is never read. The record
 * carries the state shared between runs: its binder, its bound and unbinding flags, and its name.
 * The later steps read those flags and that binder, so an earlier bind on the same record changes
 * what a later run does.
 */
package space

import android.app.IServiceConnection
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder

import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.IServiceConnectionOContext

import kotlin.jvm.internal.Lambda

import top.niunaijun.blackreflection.BlackReflection

/**
 * Holds everything invoke needs, so the work can be queued and run later. A null connection only
 * skips the final callback.
 */
class BindServiceLambda(
    val owner: ServiceBinding.Record,
    val processRecord: ProcessRecord,
    val serviceInfo: ServiceInfo,
    val intent: Intent,
    val connection: IServiceConnection?,
    val bindCallback: ServiceBinding
) : Lambda<Unit>(1), Function1<AsyncContext<*>, Unit> {
    override fun invoke(p1: AsyncContext<*>) {
        val record = owner
        // Other code holding the same lock cannot change the record's flags or binder between the
        // checks below and their use.
        val lock = record.getLock()
        val processRecord = this.processRecord
        val serviceInfo = this.serviceInfo
        val intent = this.intent
        val connection = this.connection
        val bindCallback = this.bindCallback
        // Start, bind or unbind, and the connection callback run in separate runCatching blocks,
        // so a failed step still lets the later ones run.
        synchronized(lock) {
            // 先启动服务
            runCatching {
                val fActivityThread = processRecord.fActivityThread
                // With no fActivityThread this throws IllegalArgumentException, and the
                // surrounding runCatching swallows it.
                requireNotNull(fActivityThread) { "Failed requirement." }
                fActivityThread.startService(record, serviceInfo, intent)
            }

            // 再处理绑定流程
            runCatching {
                // 不在解绑时，处理绑定
                if (!record.getIsUnbinding()) {
                    // 如果尚未绑定，则执行绑定操作
                    if (!record.getIsBound()) {
                        // 使用自定义的 fActivityThread 执行实际的绑定操作，并获取 binder
                        val fActivityThread = processRecord.fActivityThread
                        requireNotNull(fActivityThread) { "Failed requirement." }
                        // The binder may be null. It is stored as it is, so the connected callback
                        // then passes null.
                        val binder = fActivityThread.bindService(record, intent)
                        val recordLocal = record
                        recordLocal.setBinder(binder)
                        if (binder != null) {
                            // Flags 0 is the standard linkToDeath call. If the binder's process
                            // dies, the recipient is called with the binder, bindCallback and the
                            // record.
                            binder.linkToDeath(BinderDeathRecipient(binder, bindCallback, recordLocal), 0)
                        }
                    }
                } else {
                    // 使用自定义的 fActivityThread 执行解绑操作
                    val fActivityThread = processRecord.fActivityThread
                    requireNotNull(fActivityThread) { "Failed requirement." }
                    // Unbinding runs even when the record was never bound. No flag is checked on
                    // this path.
                    fActivityThread.unbindService(record, intent)
                }
            }.onFailure { LogUtils.w("BindServiceLambda", "bind or unbind failed", it) }

            runCatching {
                // 如果存在连接，则通知连接已建立
                if (connection != null) {
                    // The binder is read back from the record rather than taken from the bind
                    // step, so every path reports whatever the record holds now.
                    val binderLocal = record.getBinder()
                    // From Oreo, IServiceConnection.connected has a three-argument form, reached
                    // through the mirror interface. Older versions use the two-argument method,
                    // found by reflection.
                    if (BuildCompat.isOreo()) {
                        BlackReflection.create(
                            IServiceConnectionOContext::class.java,
                            connection,
                            false
                        ).connected(record.getName(), binderLocal, false)
                    } else {
                        connection.javaClass.getMethod("connected", ComponentName::class.java, IBinder::class.java)
                            .invoke(connection, record.getName(), binderLocal)
                    }
                }
            }.onFailure { LogUtils.w("BindServiceLambda", "connected callback failed", it) }
        }
    }
}
