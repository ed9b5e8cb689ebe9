/*
 * Maps fixed service names to the binders of the manager services and the Xposed service, for
 * lookup by name.
 */
package space

import android.os.IBinder
import java.util.HashMap

object ServiceBinderRegistry {
    @JvmField
    val serviceBinders = HashMap<String, IBinder>().apply {
        put("activity_manager", FActivityManagerService.get().asBinder())
        put("package_manager", FPackageManagerService.get().asBinder())
        put("user_manager", FUserManagerService.get().asBinder())
        put("xposed_manager", XposedService.asBinder())
        put("location_manager", FLocationManagerService.get().asBinder())
        put("device_manager", FDeviceManagerService.get().asBinder())
        put("data_manager", FDataManagerService.get().asBinder())
        put("process_manager", FProcessManagerService.get().asBinder())
        put("permission_manager", FPermissionManagerService.get().asBinder())
        put("system_monitor_manager", FSystemMonitorService.get().asBinder())
    }
}
