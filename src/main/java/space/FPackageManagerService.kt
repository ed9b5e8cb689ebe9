package space

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageParser
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.common.FMessageResult
import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.system.server.pm.FPackage
import com.zenvolix.lib.system.server.pm.FPackageSettings
import com.zenvolix.lib.system.server.pm.FPackageUserState
import java.io.File

/**
 * The box's package manager. Each process runs one over the shared package store
 * ([PackageKvStore], multi-process): the server installs, uninstalls and clears; every process
 * answers the queries of its box apps from the packages registered here. A package counts as
 * installed for a box user when its settings hold a state for that user.
 */
class FPackageManagerService private constructor() : ServiceRegistry(), IInterface, ISystemService {

    val settings by lazy { PackageSettingsStore() }

    /** The packages whose components answer queries (registered by the store). */
    private val packages = HashMap<String, FPackage>()

    /** Stops and releases the box apps when the host asks for it (screen off, private storage). */
    val policy = Policy()

    inner class Policy {
        fun isManagedPackage(packageName: String?): Boolean = synchronized(packages) { packages.containsKey(packageName) }

        fun releaseAll() {
            synchronized(packages) { packages.keys.toList() }.forEach { forceStopPackage(-1, it, false) }
        }
    }

    val packageQueryService: FPackageManagerService get() = this

    override fun asBinder(): IBinder = this

    override fun systemReady() {
        settings.scanPackages()
    }

    override fun systemStarted() {
    }

    fun registerPackage(p: FPackage?) {
        if (p == null) return
        synchronized(packages) { packages[p.packageName] = p }
    }

    /** Stops the package's processes (of userId, or of every user for -1); remove also drops it from the queries. */
    fun forceStopPackage(userId: Int, packageName: String, remove: Boolean) {
        val processes = FProcessManagerService.getService()
        if (userId == -1) processes?.stopPackage(packageName) else processes?.killUserProcesses(userId, packageName)
        if (remove) synchronized(packages) { packages.remove(packageName) }
    }

    private fun settingsOf(packageName: String?): FPackageSettings? =
        synchronized(packages) { packages[packageName] }?.packageSettings

    /** The package's settings when it is installed for userId (-1 and other negative ids: for any user). */
    private fun installedSettings(packageName: String?, userId: Int): FPackageSettings? {
        val ps = settingsOf(packageName) ?: return null
        return if (userId < 0 || ps.userStates.containsKey(userId)) ps else null
    }

    private fun installedPackages(userId: Int): List<FPackageSettings> =
        synchronized(packages) { packages.values.mapNotNull { it.packageSettings } }
            .filter { it.userStates.containsKey(userId) }

    fun isInstalled(packageName: String?, userId: Int): Boolean = installedSettings(packageName, userId) != null

    fun isPackageInstalled(packageName: String?, userId: Int): Boolean = isInstalled(packageName, userId)

    fun checkPackageUid(packageName: String?, userId: Int): Boolean = isInstalled(packageName, userId)

    fun getAppId(packageName: String?): Int = settingsOf(packageName)?.uid ?: -1

    fun getPackageUid(userId: Int, packageName: String?): Int {
        val ps = installedSettings(packageName, userId) ?: return -1
        return userId * PackageStateHelper.PER_USER_RANGE + ps.uid % PackageStateHelper.PER_USER_RANGE
    }

    fun getPackagesForUid(uid: Int, userId: Int): Array<String> {
        val appId = uid % PackageStateHelper.PER_USER_RANGE
        return installedPackages(userId).filter { it.uid == appId }.map { it.packageName }.toTypedArray()
    }

    fun getTargetSdkVersion(userId: Int, packageName: String?): Int =
        getApplicationInfo(packageName, 0, userId)?.targetSdkVersion ?: -1

    fun getApplicationInfo(packageName: String?, flags: Int, userId: Int): ApplicationInfo? {
        val ps = installedSettings(packageName, userId) ?: return null
        return PackageStateHelper.createApplicationInfo(ps.packageInfo!!, flags, ps.getUserState(userId), userId)
    }

    fun getPackageInfo(packageName: String?, flags: Int, userId: Int): PackageInfo? {
        val ps = installedSettings(packageName, userId) ?: return null
        return PackageStateHelper.createPackageInfo(ps.packageInfo!!, flags, ps.getUserState(userId), userId)
    }

    fun getInstalledApplications(flags: Int, userId: Int): List<ApplicationInfo> =
        installedPackages(userId).map { PackageStateHelper.createApplicationInfo(it.packageInfo!!, flags, it.getUserState(userId), userId) }

    fun getInstalledPackages(flags: Int, userId: Int): List<PackageInfo> =
        installedPackages(userId).map { PackageStateHelper.createPackageInfo(it.packageInfo!!, flags, it.getUserState(userId), userId) }

    private fun <T : PackageParser.Component<*>> findComponent(
        component: ComponentName?, userId: Int, list: (PackageParser.Package) -> List<T>
    ): Pair<T, ApplicationInfo>? {
        val ps = installedSettings(component?.packageName, userId) ?: return null
        val c = list(ps.packageInfo!!.pkg).firstOrNull { it.className == component!!.className } ?: return null
        return c to PackageStateHelper.createApplicationInfo(ps.packageInfo!!, 0, ps.getUserState(userId), userId)
    }

    fun getActivityInfo(component: ComponentName?, flags: Int, userId: Int): ActivityInfo? =
        findComponent(component, userId) { it.activities }?.let { PackageStateHelper.createActivityInfo(it.first, flags, it.second) }

    fun getReceiverInfo(component: ComponentName?, flags: Int, userId: Int): ActivityInfo? =
        findComponent(component, userId) { it.receivers }?.let { PackageStateHelper.createActivityInfo(it.first, flags, it.second) }

    fun getServiceInfo(component: ComponentName?, flags: Int, userId: Int): ServiceInfo? =
        findComponent(component, userId) { it.services }?.let { PackageStateHelper.createServiceInfo(it.first, flags, it.second) }

    fun getProviderInfo(component: ComponentName?, flags: Int, userId: Int): ProviderInfo? =
        findComponent(component, userId) { it.providers }?.let { PackageStateHelper.createProviderInfo(it.first, flags, it.second) }

    /**
     * The components of the user's packages that the intent reaches: the named component, or
     * those whose filters match (within intent.package when it is set).
     */
    private fun <T : PackageParser.Component<out PackageParser.IntentInfo>> queryIntent(
        intent: Intent?, resolvedType: String?, userId: Int,
        list: (PackageParser.Package) -> List<T>, make: (T, ApplicationInfo, ResolveInfo) -> Unit
    ): List<ResolveInfo> {
        if (intent == null) return emptyList()
        val result = ArrayList<ResolveInfo>()
        val component = intent.component
        val targetPackage = component?.packageName ?: intent.`package`
        for (ps in installedPackages(userId)) {
            if (targetPackage != null && targetPackage != ps.packageName) continue
            val ai = PackageStateHelper.createApplicationInfo(ps.packageInfo!!, 0, ps.getUserState(userId), userId)
            for (c in list(ps.packageInfo!!.pkg)) {
                if (component != null) {
                    if (c.className == component.className) result.add(ResolveInfo().also { make(c, ai, it) })
                    continue
                }
                val filter = c.intents.firstOrNull {
                    it.match(intent.action, resolvedType ?: intent.type, intent.scheme, intent.data, intent.categories, "FPackageManagerService") >= 0
                } ?: continue
                result.add(ResolveInfo().also {
                    it.filter = filter
                    it.priority = filter.priority
                    it.isDefault = filter.hasDefault
                    make(c, ai, it)
                })
            }
        }
        return result.sortedByDescending { it.priority }
    }

    fun queryIntentActivities(intent: Intent?, flags: Int, resolvedType: String?, userId: Int): List<ResolveInfo> =
        queryIntent(intent, resolvedType, userId, { it.activities }) { a, ai, r -> r.activityInfo = PackageStateHelper.createActivityInfo(a, flags, ai) }

    fun queryIntentReceivers(intent: Intent?, flags: Int, resolvedType: String?, userId: Int): List<ResolveInfo> =
        queryIntent(intent, resolvedType, userId, { it.receivers }) { a, ai, r -> r.activityInfo = PackageStateHelper.createActivityInfo(a, flags, ai) }

    fun queryIntentServices(intent: Intent?, flags: Int, userId: Int): List<ResolveInfo> =
        queryIntent(intent, null, userId, { it.services }) { s, ai, r -> r.serviceInfo = PackageStateHelper.createServiceInfo(s, flags, ai) }

    fun resolveIntent(intent: Intent?, flags: Int, resolvedType: String?, userId: Int): ResolveInfo? =
        queryIntentActivities(intent, flags, resolvedType, userId).firstOrNull()

    fun resolveActivity(intent: Intent?, flags: Int, resolvedType: String?, userId: Int): ResolveInfo? =
        resolveIntent(intent, flags, resolvedType, userId)

    /** The providers of the user's packages, of one process (when processName is set) and one uid (when above 0). */
    fun queryContentProviders(processName: String?, uid: Int, flags: Int, userId: Int): List<ProviderInfo> {
        val result = ArrayList<ProviderInfo>()
        for (ps in installedPackages(userId)) {
            if (uid > 0 && ps.uid != uid % PackageStateHelper.PER_USER_RANGE) continue
            val ai = PackageStateHelper.createApplicationInfo(ps.packageInfo!!, 0, ps.getUserState(userId), userId)
            for (pr in ps.packageInfo!!.pkg.providers) {
                if (processName != null && pr.info.processName != processName) continue
                result.add(PackageStateHelper.createProviderInfo(pr, flags, ai))
            }
        }
        return result
    }

    fun resolveContentProvider(flags: Int, authority: String?, userId: Int): ProviderInfo? {
        for (ps in installedPackages(userId)) {
            val pr = ps.packageInfo!!.pkg.providers.firstOrNull {
                it.info.authority?.split(';')?.contains(authority) == true
            } ?: continue
            val ai = PackageStateHelper.createApplicationInfo(ps.packageInfo!!, 0, ps.getUserState(userId), userId)
            return PackageStateHelper.createProviderInfo(pr, flags, ai)
        }
        return null
    }

    /**
     * Installs into userId an APK file (path), or with InstallOption flag 1 the host's installed
     * copy of the package named by path: parse, settings and uid, the APK directory, the APK copied
     * there (files only), the user's data directories, then the stored record.
     */
    fun installPackageAsUser(path: String, option: InstallOption, userId: Int): FMessageResult {
        synchronized(packages) {
            return runCatching {
                var ps = if (option.isFlag(InstallOption.FLAG_SYSTEM)) {
                    settings.reinstallBySystem(FCore.get().packageManager.getPackageInfo(path, PackageManager.GET_META_DATA), option)
                } else {
                    parse(File(path)).let { settings.createPackageSettings(it.packageName, it, option) }
                }
                val packageName = ps.packageName
                PackageDirPreparer().install(ps, option, userId)
                if (!option.isFlag(InstallOption.FLAG_SYSTEM)) {
                    val apk = File(packageName.appDataDir(), "base.apk")
                    File(path).copyTo(apk, true)
                    ps = settings.createPackageSettings(packageName, parse(apk), option)
                }
                val isNew = ps.userStates.isEmpty()
                if (!ps.userStates.containsKey(userId)) ps.userStates[userId] = FPackageUserState()
                PackageDirInitializer.install(ps, option, userId)
                ps.packageInfo!!.packageSettings = ps
                ps.savePackageSettings()
                // the record is in this SDK's parcel form: the next scan reads it as is
                FSettings.lastSdkVersion = Build.VERSION.SDK_INT
                settings.getPackages()[packageName] = ps
                registerPackage(ps.packageInfo)
                LogUtils.debug("PackageManagerService", "installed $packageName for user $userId")
                // the monitors hear of a package new to the box under user -1 (all users)
                monitors.forEach { it.onPackageInstalled(if (isNew) -1 else userId, packageName) }
                FMessageResult.buildSuccess()
            }.getOrElse {
                LogUtils.warnWithThrowable("PackageManagerService", "install $path error.", it)
                FMessageResult.buildError(it.message ?: it.toString())
            }
        }
    }

    private fun parse(apk: File): PackageParser.Package {
        val parser = PackageParserHelper.createParser()
        return PackageParserHelper.parsePackage(parser, apk).also { PackageParserHelper.collectCertificates(parser, it) }
    }

    /**
     * Removes the package from userId: its processes stopped, the user's data gone; with no user
     * left, its APK directory and record go too.
     */
    fun uninstallPackageAsUser(packageName: String, userId: Int): Boolean {
        synchronized(packages) {
            val ps = installedSettings(packageName, userId) ?: return false
            forceStopPackage(userId, packageName, false)
            PackageDataRemover().install(ps, ps.installOption, userId)
            ps.userStates.remove(userId)
            val removed = ps.userStates.isEmpty()
            monitors.forEach { it.onPackageRemoved(if (removed) -1 else userId, packageName, removed) }
            if (!removed) {
                ps.savePackageSettings()
            } else {
                forceStopPackage(-1, packageName, true)
                FileUtils.deleteRecursively(packageName.appDataDir())
                settings.removePackage(packageName)
                PackageKvStore.store.removeValueForKey("_f_package_$packageName")
            }
            return true
        }
    }

    /** Clears the package's data in userId: processes stopped, data removed, empty directories made again. */
    fun clearPackage(packageName: String, userId: Int): Boolean {
        val ps = installedSettings(packageName, userId) ?: return false
        forceStopPackage(userId, packageName, false)
        PackageDataRemover().install(ps, ps.installOption, userId)
        PackageDirInitializer.install(ps, ps.installOption, userId)
        return true
    }

    /** A box user is deleted: its states and data go from every package. */
    fun removeUser(userId: Int) {
        synchronized(packages) { packages.keys.toList() }.forEach {
            if (isInstalled(it, userId)) uninstallPackageAsUser(it, userId)
        }
    }

    companion object {
        private val instance by lazy { FPackageManagerService() }

        @JvmStatic
        fun get(): FPackageManagerService = instance
    }
}
