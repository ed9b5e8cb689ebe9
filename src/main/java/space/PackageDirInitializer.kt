/*
 * Prepares a package's per-user storage during install. It clears and removes any lib directory
 * under the user's app directory. It then creates each missing directory: the app directory with
 * its cache, files and databases, the device-encrypted directory, and the external cache and files
 * directories.
 */
package space

import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.system.server.pm.FPackageSettings
import java.io.File

object PackageDirInitializer : PackageInstallStep {
    override fun install(ps: FPackageSettings, option: InstallOption, userId: Int): Int {
        val packageName = ps.packageInfo!!.packageName
        val targetUserId = userId
        // The lib directory is taken from the user's app directory for this package and is removed
        // here on every install.
        val nativeLibs = File(StoragePaths.userAppDir(targetUserId, packageName), "lib")
        if (nativeLibs.isDirectory) {
            var isSymbolicLink = false
            try {
                // Only the parent is canonicalized, so a lib that is itself a symbolic link
                // resolves to a canonical path different from its absolute one. Any exception
                // leaves the flag false, and the contents are then cleared.
                val canonicalFileToCheck =
                    if (nativeLibs.parent == null) nativeLibs
                    else File(nativeLibs.parentFile.canonicalFile, nativeLibs.name)
                isSymbolicLink =
                    canonicalFileToCheck.getCanonicalFile() != canonicalFileToCheck.getAbsoluteFile()
            } catch (ioe: Exception) {
            }
            // Only clear the contents when lib is not a symbolic link
            if (!isSymbolicLink) {
                // list() returns null when the directory cannot be read, and then nothing is
                // deleted.
                nativeLibs.list()?.forEach { file ->
                    FileUtils.deleteChild(nativeLibs, file)
                }
            }
        }
        // This runs even when lib is not a directory. If lib is a symbolic link, File.delete
        // removes the link itself and leaves the target's contents untouched.
        nativeLibs.delete()

        val appDirectory = StoragePaths.userAppDir(targetUserId, packageName)

        // mkdirs also creates missing parents. Its result is ignored here, so a failed creation
        // does not change the outcome.
        if (!appDirectory.exists()) {
            appDirectory.mkdirs()
        }

        val cacheDir = File(StoragePaths.userAppDir(targetUserId, packageName), "cache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        val filesDir = File(StoragePaths.userAppDir(targetUserId, packageName), "files")
        if (!filesDir.exists()) {
            filesDir.mkdirs()
        }

        val databasesDir = File(StoragePaths.userAppDir(targetUserId, packageName), "databases")
        if (!databasesDir.exists()) {
            databasesDir.mkdirs()
        }

        val deDataDirectory = StoragePaths.userDeDir(targetUserId, packageName)
        if (!deDataDirectory.exists()) {
            deDataDirectory.mkdirs()
        }

        val externalCacheDir =
            File(StoragePaths.externalAppDir(targetUserId, packageName), "cache")
        if (!externalCacheDir.exists()) {
            externalCacheDir.mkdirs()
        }
        val externalFilesDir =
            File(StoragePaths.externalAppDir(targetUserId, packageName), "files")
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs()
        }
        // Every path reaches this return, so the step reports 0 whichever directories were or were
        // not created.
        return 0
    }
}
