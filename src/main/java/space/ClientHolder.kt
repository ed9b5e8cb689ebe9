package space

import com.zenvolix.lib.abs.ISystemService

/** The package service as the engine's files reach it, under their several names. */
object ClientHolder {
    @JvmField
    val packageQuery = ServiceRegistry.packageManagerHolder

    @JvmField
    val packageQueryHolder = packageQuery

    @JvmField
    val PackageManagerHolder = packageQuery

    val packageHolder: FPackageManagerService get() = FPackageManagerService.get()

    /** The part that tells the package service of deleted users. */
    val userManager: FPackageManagerService
        @JvmName("userManager") get() = FPackageManagerService.get()

    @JvmStatic
    fun getUserManager(): FPackageManagerService = userManager

    @JvmStatic
    fun claimsManager(): FPackageManagerService = FPackageManagerService.get()

    @JvmStatic
    fun getRegistry(): PackageQueryService = packageQuery.get()

    @JvmStatic
    fun getInstance(): ISystemService = FPackageManagerService.get()
}
