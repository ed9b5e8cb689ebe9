/*
 * Handles binder calls for the Xposed manager interface, sending each transaction code to the
 * matching method of XposedManagerService, which the call branches cast this to. Each branch
 * checks the interface token, reads its arguments in write order, runs the method and writes the
 * no-exception header before any result. Booleans travel as ints, with nonzero meaning true.
 * getInstallModules also fills the service's module cache from installed applications before
 * returning it. Codes not listed here fall through to Binder's default handling.
 */
package space

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.zenvolix.lib.common.pm.InstalledModule

abstract class XposedManagerStub() : Binder(), IInterface {
    /**
     * Callers must write this exact token with writeInterfaceToken, or enforceInterface throws
     * SecurityException.
     */
    private val DESCRIPTOR = "com.zenvolix.lib.system.server.pm.IFXposedManagerService"

    init {
        // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
        // returns it directly instead of a proxy.
        attachInterface(this, DESCRIPTOR)
    }

    final override fun asBinder(): IBinder {
        return this
    }

    final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            INTERFACE_TRANSACTION -> {
                reply!!.writeString(DESCRIPTOR)
                return true
            }

            TRANSACTION_isEnabled -> {
                data.enforceInterface(DESCRIPTOR)
                val isEnabled = (this as XposedManagerService).isEnabled()
                reply!!.writeNoException()
                reply.writeInt(if (isEnabled) 1 else 0)
                return true
            }

            TRANSACTION_setEnabled -> {
                data.enforceInterface(DESCRIPTOR)
                val enabled = data.readInt() != 0
                (this as XposedManagerService).setEnabled(enabled)
                reply!!.writeNoException()
                return true
            }

            TRANSACTION_isModuleEnabled -> {
                data.enforceInterface(DESCRIPTOR)
                // A null package name throws here, before the service method runs.
                val packageName = data.readString()!!
                val result = (this as XposedManagerService).isModuleEnabled(packageName)
                reply!!.writeNoException()
                reply.writeInt(if (result) 1 else 0)
                return true
            }

            TRANSACTION_setModuleState -> {
                data.enforceInterface(DESCRIPTOR)
                val packageName = data.readString()!!
                val enabled = data.readInt() != 0
                (this as XposedManagerService).setModuleState(packageName, enabled)
                reply!!.writeNoException()
                return true
            }

            TRANSACTION_getInstallModules -> {
                data.enforceInterface(DESCRIPTOR)
                val service = this as XposedManagerService
                // -4 is the Xposed user handle
                val installedApplications: List<ApplicationInfo> =
                    service.packageManager.getInstalledApplications(PackageManager.GET_META_DATA, -4)
                // Under the modules lock, applications not yet cached are parsed once. Those for
                // which parse returns null are not stored, so they are parsed again on the next
                // call. A snapshot list is then taken, and each module's enabled flag is refreshed
                // from isModuleEnabled.
                val modules = synchronized(service.modules) {
                    for (installedApplication in installedApplications) {
                        if (service.modules.containsKey(installedApplication.packageName)) continue
                        val module = XposedModuleParser.parse(installedApplication)
                        if (module != null) {
                            service.modules[installedApplication.packageName] = module
                        }
                    }
                    val cachedModules = ArrayList<InstalledModule>(service.modules.values)
                    for (module in cachedModules) {
                        module.setEnable(service.isModuleEnabled(module.packageName))
                    }
                    cachedModules
                }
                reply!!.writeNoException()
                // writeTypedList writes a count followed by each module, so the client has to read
                // back a typed list of InstalledModule.
                reply.writeTypedList(modules)
                return true
            }

            else -> {}
        }
        return super.onTransact(code, data, reply, flags)
    }

    companion object {

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in this order. A client proxy must use the
         * same numbers, or calls reach the wrong branch or fall through to super.onTransact.
         */
        const val TRANSACTION_isEnabled: Int = Binder.FIRST_CALL_TRANSACTION
        const val TRANSACTION_setEnabled: Int = Binder.FIRST_CALL_TRANSACTION + 1
        const val TRANSACTION_isModuleEnabled: Int = Binder.FIRST_CALL_TRANSACTION + 2
        const val TRANSACTION_setModuleState: Int = Binder.FIRST_CALL_TRANSACTION + 3
        const val TRANSACTION_getInstallModules: Int = Binder.FIRST_CALL_TRANSACTION + 4
    }
}
