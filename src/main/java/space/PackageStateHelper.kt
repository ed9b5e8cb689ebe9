package space

import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageParser
import android.content.pm.ProviderInfo
import android.content.pm.ServiceInfo
import android.content.pm.pkg.FrameworkPackageUserState
import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.system.server.pm.FPackage
import com.zenvolix.lib.system.server.pm.FPackageUserState
import java.io.File

/**
 * Makes the infos a box app is seen with in one box user: the parsed infos with the box's uid
 * (userId * 100000 + app id) and the box's data directories in place of the phone's.
 */
object PackageStateHelper {
    const val PER_USER_RANGE = 100000

    @JvmStatic
    fun createApplicationInfo(p: FPackage, flags: Int, state: FPackageUserState, userId: Int): ApplicationInfo {
        val ai = ApplicationInfo(p.applicationInfo ?: p.pkg.applicationInfo)
        val packageName = p.packageName
        // The parser leaves the paths to the installer: the APK the package was read from.
        ai.sourceDir = p.sourcePath
        ai.publicSourceDir = p.sourcePath
        ai.uid = userId * PER_USER_RANGE + (p.packageSettings?.uid ?: 0) % PER_USER_RANGE
        ai.dataDir = StoragePaths.userAppDir(userId, packageName).path
        ai.credentialProtectedDataDir = ai.dataDir
        ai.deviceProtectedDataDir = StoragePaths.userDeDir(userId, packageName).path
        if (p.installOption?.isFlag(InstallOption.FLAG_SYSTEM) != true) {
            // An APK installed from a file runs from its copy, with its libraries beside it.
            ai.nativeLibraryDir = File(packageName.appDataDir(), "lib").path
        }
        // as the platform's package manager does: an app without its own process runs in one named after it
        if (ai.processName == null) ai.processName = packageName
        ai.enabled = state.enabled
        ai.flags = if (state.stopped) ai.flags or ApplicationInfo.FLAG_STOPPED else ai.flags and ApplicationInfo.FLAG_STOPPED.inv()
        ai.flags = if (state.suspended) ai.flags or ApplicationInfo.FLAG_SUSPENDED else ai.flags and ApplicationInfo.FLAG_SUSPENDED.inv()
        if (flags and PackageManager.GET_META_DATA == 0) ai.metaData = null
        return ai
    }

    /** The package info of userId: the parser's, with the components of flags pointing at the user's app info. */
    @JvmStatic
    fun createPackageInfo(p: FPackage, flags: Int, state: FPackageUserState, userId: Int): PackageInfo {
        val pi = PackageParser.generatePackageInfo(
            p.pkg, null, flags, 0L, 0L, null, FrameworkPackageUserState.DEFAULT, userId
        )
        val ai = createApplicationInfo(p, flags, state, userId)
        pi.applicationInfo = ai
        // the components come from the parsed package, each with the user's app info
        if (flags and PackageManager.GET_ACTIVITIES != 0) pi.activities = p.pkg.activities.map { createActivityInfo(it, flags, ai) }.toTypedArray()
        if (flags and PackageManager.GET_RECEIVERS != 0) pi.receivers = p.pkg.receivers.map { createActivityInfo(it, flags, ai) }.toTypedArray()
        if (flags and PackageManager.GET_SERVICES != 0) pi.services = p.pkg.services.map { createServiceInfo(it, flags, ai) }.toTypedArray()
        if (flags and PackageManager.GET_PROVIDERS != 0) pi.providers = p.pkg.providers.map { createProviderInfo(it, flags, ai) }.toTypedArray()
        return pi
    }

    @JvmStatic
    fun createActivityInfo(a: PackageParser.Activity, flags: Int, ai: ApplicationInfo): ActivityInfo =
        ActivityInfo(a.info).apply {
            applicationInfo = ai
            if (processName == null) processName = ai.processName
            if (flags and PackageManager.GET_META_DATA == 0) metaData = null
        }

    @JvmStatic
    fun createServiceInfo(s: PackageParser.Service, flags: Int, ai: ApplicationInfo): ServiceInfo =
        ServiceInfo(s.info).apply {
            applicationInfo = ai
            if (processName == null) processName = ai.processName
            if (flags and PackageManager.GET_META_DATA == 0) metaData = null
        }

    @JvmStatic
    fun createProviderInfo(pr: PackageParser.Provider, flags: Int, ai: ApplicationInfo): ProviderInfo =
        ProviderInfo(pr.info).apply {
            applicationInfo = ai
            if (processName == null) processName = ai.processName
            if (flags and PackageManager.GET_META_DATA == 0) metaData = null
        }
}
