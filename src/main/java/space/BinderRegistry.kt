package space

import android.os.IBinder
import java.util.concurrent.ConcurrentHashMap

/**
 * A client process's system service binders by service name ("activity_client", …): the swapped
 * binders the server's "fv_swap_list" hands back. ServiceManagerHook / RawGetServiceHook answer
 * ServiceManager lookups from it; names not held go to the real ServiceManager.
 */
object BinderRegistry {
    @JvmField
    val serviceBinders: MutableMap<String, IBinder> = ConcurrentHashMap()
}
