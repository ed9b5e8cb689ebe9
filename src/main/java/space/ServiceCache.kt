package space

import com.zenvolix.mirror.android.os.ServiceManagerStatic
import top.niunaijun.blackreflection.BlackReflection

/** The service manager's lookups. */
object ServiceCache {
    @JvmStatic
    val serviceManager: ServiceManagerStatic
        get() = ServiceManagerHolder.get()
}
