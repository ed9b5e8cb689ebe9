package space

import android.app.IServiceConnection
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.zenvolix.lib.common.ProcessRecord
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A box app binds a service: the server starts and binds it in the service's process and connects the app. */
@RunWith(RobolectricTestRunner::class)
class ServiceBindingTest {
    private val service = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            reply?.writeInt(code * 2); return true
        }
    }
    private val calls = ArrayList<String>()
    private val serviceProcess = object : IActivityThread.Stub() {
        override fun getApplicationThread(): IBinder? = null
        override fun startService(record: ServiceBinding.Record?, serviceInfo: ServiceInfo?, intent: Intent?) { calls += "start ${record!!.getName()!!.className}" }
        override fun bindService(record: ServiceBinding.Record?, intent: Intent?): IBinder { calls += "bind"; return service }
        override fun unbindService(record: ServiceBinding.Record?, intent: Intent?): Boolean { calls += "unbind"; return true }
        override fun destroyRecord(record: ServiceBinding.Record?) { calls += "destroy" }
        override fun resolve(uri: Uri?): String? = null
    }
    private val name = ComponentName("com.example.box", "com.example.box.SyncService")
    private var connected: Pair<ComponentName?, IBinder?>? = null
    private val connection = object : IServiceConnection.Stub() {
        override fun connected(name: ComponentName?, service: IBinder?, dead: Boolean) { connected = name to service }
    }

    @Test
    fun bindStartsBindsAndConnectsAndTheLastUnbindReleases() {
        val manager = ServiceConnectionManager()
        val record = ServiceConnectionManager.BindingRecord(name)
        // the server talks to the service's process through the binder interface (the record travels as a parcel)
        val processRecord = ProcessRecord(ApplicationInfo(), "com.example.box")
            .apply { fActivityThread = IActivityThread.Stub.Proxy(serviceProcess) }
        val context = AsyncContext(WeakReference(manager))

        val serviceInfo = ServiceInfo().also { it.applicationInfo = processRecord.info; it.packageName = name.packageName; it.name = name.className }
        BindServiceLambda(record, processRecord, serviceInfo, Intent(), connection, manager).invoke(context)
        assertEquals(listOf("start com.example.box.SyncService", "bind"), calls)
        assertTrue(record.getIsBound())
        assertEquals(name, connected!!.first)
        assertEquals(service, connected!!.second)

        // the service's process died: the record must be bound again
        BinderDeathRecipient(service, manager, record).binderDied()
        assertFalse(record.getIsBound())

        // two connections hold the record: the first unbind keeps it, the last destroys and releases it
        manager.connectionRecords[connection.asBinder()] = record
        record.refCount.set(2)
        UnbindTask(record, processRecord, Intent(), manager, connection).invoke(context)
        assertTrue(record.bindResult)
        assertNull(manager.connectionRecords[connection.asBinder()])
        assertFalse(calls.contains("destroy"))
        record.refCount.set(1)
        UnbindTask(record, processRecord, Intent(), manager, connection).invoke(context)
        assertEquals("destroy", calls.last())
        assertEquals(0, record.refCount.get())
    }

    @Test
    fun theAppGetsTheServiceThroughTheConnectionProxyUnderTheBoundName() {
        ServiceConnectionProxy(connection, name).connected(ComponentName("com.example.box", "Other"), service)
        assertEquals(name, connected!!.first)
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        connected!!.second!!.transact(21, data, reply, 0)
        assertEquals(42, reply.readInt())
    }
}
