/*
 * Runs as an install step that deletes the cache subdirectory of a package's per-user app
 * directory and of its external app directory for one user, then reports 0.
 */
package space

import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.system.server.pm.FPackageSettings
import java.io.File

class CacheCleanHook : PackageInstallStep {
    override fun install(ps: FPackageSettings, option: InstallOption, userId: Int): Int {
        val packageName = ps.packageInfo!!.packageName
        var dir = StoragePaths.userAppDir(userId, packageName)
        dir = File(dir, "cache")
        FileUtils.deleteRecursively(dir)

        var externalCacheDir = StoragePaths.externalAppDir(userId, packageName)
        externalCacheDir = File(externalCacheDir, "cache")
        FileUtils.deleteRecursively(externalCacheDir)
        // The result is 0 whatever either deletion did, since neither deletion's outcome is
        // checked.
        return 0
    }
}
