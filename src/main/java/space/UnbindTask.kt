package space

import android.app.IServiceConnection
import android.content.Intent
import com.zenvolix.lib.common.ProcessRecord

internal class UnbindTask(
    private val bindingRecord: ServiceConnectionManager.BindingRecord,
    private val processRecord: ProcessRecord,
    private val bindIntent: Intent,
    private val connectionHolder: ServiceConnectionManager,
    private val serviceConnection: IServiceConnection
) : (AsyncContext<*>) -> Unit {

    override fun invoke(contextHolder: AsyncContext<*>) {
        // The whole unbind runs under the record lock. runCatching absorbs any failure, including
        // a null fActivityThread, and skips the remaining steps.
        synchronized(bindingRecord.lock) {
            kotlin.runCatching {
                // 执行解绑！
                processRecord.fActivityThread!!
                    .unbindService(bindingRecord, bindIntent)
                    .apply { bindingRecord.bindResult = this }
                    .also { bindingRecord.unbound = !it }

                synchronized(connectionHolder.serviceConnections) {
                    connectionHolder.serviceConnections.remove(serviceConnection.asBinder())
                }
                synchronized(connectionHolder.connectionRecords) {
                    connectionHolder.connectionRecords.remove(serviceConnection.asBinder())
                }

                // The record is destroyed and released only when this is the last reference;
                // refCount is not decremented here.
                if (bindingRecord.refCount.get() <= 1) {
                    // 变更状态至释放
                    processRecord.fActivityThread!!
                        .destroyRecord(bindingRecord)
                    connectionHolder.release(bindingRecord)
                }
            }
        }
    }
}
