package space

import android.bluetooth.IBluetoothManagerCallback
import android.os.IBinder
import com.zenvolix.lib.system.binder.FInvocationHandler

/**
 * The manager callback the Bluetooth service gets instead of a boxed app's: the IBluetooth binder
 * it hands on is wrapped so its calls pass through AttributionSourceHandler.
 */
class BluetoothCallbackRegistry(
    val callback: IBluetoothManagerCallback,
    val userSpace: FInvocationHandler.UserSpace
) : IBluetoothManagerCallback.Stub() {

    override fun onBluetoothServiceUp(bluetoothService: IBinder?) {
        callback.onBluetoothServiceUp(bluetoothService?.let { VirtualBinderProxy(it, AttributionSourceHandler()) })
    }

    override fun onBluetoothServiceDown() = callback.onBluetoothServiceDown()

    override fun onBluetoothOn() = callback.onBluetoothOn()

    override fun onBluetoothOff() = callback.onBluetoothOff()

    companion object {
        /** Keyed by the app callback's binder. */
        @JvmField
        val callbacks = HashMap<IBinder, BluetoothCallbackRegistry>()
    }
}
