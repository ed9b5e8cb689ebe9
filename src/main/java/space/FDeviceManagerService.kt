package space

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import com.zenvolix.lib.abs.ISystemService

/**
 * The device service of the server process, registered under "device_manager". The box's device
 * answers (telephony, network) are made by the hooks from the package rules, so it keeps no state.
 */
class FDeviceManagerService : Binder(), IInterface, ISystemService {

    init {
        attachInterface(this, "com.zenvolix.lib.system.server.device.IFDeviceManagerService")
    }

    override fun asBinder(): IBinder = this

    override fun systemReady() {
    }

    override fun systemStarted() {
    }

    companion object {
        private val instance by lazy { FDeviceManagerService() }

        @JvmStatic
        fun get(): FDeviceManagerService = instance
    }
}

object DeviceManagerHolder {
    @JvmStatic
    fun getInstance(): ISystemService = FDeviceManagerService.get()
}
