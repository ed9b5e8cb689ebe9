package space

import com.zenvolix.lib.abs.ISystemService

/** The names the engine's files reach the server's services under. */
typealias FUserManagerService = UserManagerService
typealias FDataManagerService = DataManagerService
typealias FPermissionManagerService = PermissionManagerService

/** The permission service as SystemServiceManager starts it. */
object ServiceHolder {
    @JvmStatic
    fun getInstance(): ISystemService = PermissionManagerService.ServiceHolder.instance as ISystemService
}

/** The one location service (LocationHook) of the server process, under "location_manager". */
object FLocationManagerService {
    private val service by lazy { LocationHook() }

    @JvmStatic
    fun get(): LocationHook = service
}
