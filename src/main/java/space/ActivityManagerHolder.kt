package space

import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService

/**
 * The activity service as this process reaches it: FActivityManagerService itself in the server,
 * its binder ("activity_manager" of FSystemProvider) elsewhere. holder / provider / getService()
 * are the callers' names for the same service.
 */
object ActivityManagerHolder {
    private var remote: IFActivityManagerService? = null

    @JvmStatic
    @Synchronized
    fun get(): IFActivityManagerService {
        if (FCore.isServer()) return FActivityManagerService.get()
        remote?.takeIf { it.asBinder().pingBinder() }?.let { return it }
        val binder = FCore.get().getService("activity_manager")
            ?: throw IllegalStateException("activity service unavailable")
        return IFActivityManagerService.Stub.asInterface(binder).also { remote = it }
    }

    @JvmStatic
    fun getService(): IFActivityManagerService = get()

    @JvmStatic
    fun getInstance(): ISystemService = FActivityManagerService.get()

    val activityManagerService: IFActivityManagerService
        get() = get()

    val holder: ActivityManagerHolder
        get() = this

    val provider: ActivityManagerHolder
        get() = this

    /** The server's own service, for the server-side calls (preloading, process start notes). */
    object ActivityService {
        @JvmStatic
        fun get(): FActivityManagerService = FActivityManagerService.get()
    }
}
