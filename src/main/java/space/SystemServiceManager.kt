/*
 * Prepares the virtual environment's storage directories and starts its system services once per
 * process. It creates any missing root, external, system, cache and proc directories. It then
 * picks the services according to whether FCore reports a server, a client or both, and drives
 * each through two lifecycle passes in list order.
 */
package space

import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import space.FProcessManagerService.ProcessHelper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class SystemServiceManager {

    fun initServices() {
        // The flag lives in the companion, so only the first call on any instance proceeds.
        if (initialized.getAndSet(true)) return

        val fvRoot = StoragePaths.fvRoot
        if (!fvRoot.exists()) fvRoot.mkdirs()
        val virtualRoot = StoragePaths.externalRoot!!
        if (!virtualRoot.exists()) virtualRoot.mkdirs()
        val appRoot = StoragePaths.systemDir()
        if (!appRoot.exists()) appRoot.mkdirs()
        val cache = File(fvRoot, "cache")
        if (!cache.exists()) cache.mkdirs()
        val proc = File(fvRoot, "proc")
        if (!proc.exists()) proc.mkdirs()

        if (FCore.isServer) {
            services.add(UserManagerService.getInstance() as ISystemService)
            services.add(ClientHolder.getInstance())
            services.add(ActivityManagerHolder.getInstance())
            services.add(PackageService)
            services.add(XposedService)

            services.add(ProcessHelper.getInstance())

            services.add(NotificationService.instance)
            services.add(AccountService)
            services.add(DeviceManagerHolder.getInstance())
            services.add(NetworkHelper)
            services.add(TaskService)
            services.add(ServiceHolder.getInstance())
        }

        if (FCore.isClient) {
            services.add(ClientHolder.getInstance())
        }

        // Every service gets systemReady before any gets systemStarted, so start steps can rely on
        // all others being ready.
        for (service in services) {
            service.systemReady()
        }
        for (service in services) {
            service.systemStarted()
        }
    }

    private val services = ArrayList<ISystemService>()

    companion object {
        private val initialized = AtomicBoolean(false)
        val instance = SystemServiceManager()
    }
}
