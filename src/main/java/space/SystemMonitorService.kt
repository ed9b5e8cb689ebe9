package space

import android.os.IBinder

/**
 * The system monitor of the server process: keeps the registered listener binders and hands each
 * reported event to all of them. A listener whose binder died is dropped.
 */
class SystemMonitorService : RegistryService.RegistryServiceStub() {

    @JvmField
    val listeners: MutableCollection<IBinder> = LinkedHashSet()

    override fun registerListener(iBinder: IBinder?) {
        iBinder ?: return
        synchronized(listeners) { listeners.add(iBinder) }
    }

    override fun reportEvent(str: String?, str2: String?) {
        val targets = synchronized(listeners) { listeners.toList() }
        for (binder in targets) {
            if (!binder.isBinderAlive) {
                synchronized(listeners) { listeners.remove(binder) }
                continue
            }
            val monitor = binder.queryLocalInterface("com.zenvolix.lib.system.server.ISystemMonitor") as? SystemMonitor
                ?: SystemMonitor.SystemMonitorStub.SystemMonitorProxy(binder)
            runCatching { monitor.onEvent(str, str2) }
        }
    }

    companion object {
        private val instance by lazy { SystemMonitorService() }

        @JvmStatic
        fun get(): SystemMonitorService = instance
    }
}

typealias FSystemMonitorService = SystemMonitorService
