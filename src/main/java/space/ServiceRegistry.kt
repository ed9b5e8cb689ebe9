package space

import android.os.Binder

/** The package service under the name the box apps' queries use: [FPackageManagerService]. */
typealias PackageQueryService = FPackageManagerService

/** Hands out this process's package service. */
class PackageManagerHolder {
    fun get(): PackageQueryService = FPackageManagerService.get()
}

/**
 * The base of the package service: the listeners told of its events (monitors), and the static
 * ways the engine reaches it.
 */
abstract class ServiceRegistry : Binder() {
    val monitors: MutableList<PackageMonitor> = ArrayList()

    companion object {
        @JvmField
        val packageManagerHolder = PackageManagerHolder()

        @JvmField
        val packageManager = packageManagerHolder

        @JvmStatic
        val userManager: FPackageManagerService get() = FPackageManagerService.get()

        @JvmStatic
        fun packageManagerService(): PackageQueryService = packageManagerHolder.get()
    }
}
