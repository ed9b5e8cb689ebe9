package space

import android.bluetooth.IBluetoothProfileServiceConnection
import android.content.ComponentName
import android.os.IBinder
import com.zenvolix.lib.system.binder.FInvocationHandler

/**
 * The profile connection the Bluetooth service gets instead of a boxed app's: the profile service
 * binder it hands on is wrapped so its calls pass through AttributionSourceHandler.
 */
class BluetoothConnectionStub(
    val connection: IBluetoothProfileServiceConnection,
    val userSpace: FInvocationHandler.UserSpace
) : IBluetoothProfileServiceConnection.Stub() {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        connection.onServiceConnected(name, service?.let { VirtualBinderProxy(it, AttributionSourceHandler()) })
    }

    override fun onServiceDisconnected(name: ComponentName?) = connection.onServiceDisconnected(name)

    companion object {
        /** Keyed by the app connection's binder. */
        @JvmField
        val pendingConnections = HashMap<IBinder, BluetoothConnectionStub>()
    }
}
