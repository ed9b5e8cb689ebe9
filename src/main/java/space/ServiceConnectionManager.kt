package space

import android.app.IServiceConnection
import android.content.ComponentName
import android.os.IBinder
import java.util.concurrent.atomic.AtomicInteger

/**
 * The box apps' connections to bound services, keyed by the connection's binder. UnbindTask takes a
 * connection out and releases its BindingRecord once no other connection holds it.
 */
class ServiceConnectionManager : ServiceBinding() {

    /** A service binding shared by refCount connections; bindResult is the last unbind's answer. */
    class BindingRecord(name: ComponentName?) : ServiceBinding.Record(name) {
        @JvmField var bindResult = false
        @JvmField var unbound = false
        @JvmField val refCount = AtomicInteger(0)
    }

    val serviceConnections = HashMap<IBinder, IServiceConnection>()
    val connectionRecords = HashMap<IBinder, BindingRecord>()

    /** The record is dropped from every connection still naming it and starts over unbound. */
    fun release(record: BindingRecord) {
        synchronized(connectionRecords) {
            connectionRecords.values.removeAll { it === record }
        }
        record.refCount.set(0)
        record.setBinder(null)
    }
}
