package space

import top.niunaijun.blackreflection.BlackReflection

/** The names of the system services this device lists. */
object ServiceManagerCompat {
    @JvmStatic
    val serviceNames: Array<String>
        get() = ServiceManagerHolder.get().listServices() ?: emptyArray()
}
