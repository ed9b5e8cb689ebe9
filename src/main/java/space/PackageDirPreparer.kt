package space

import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.system.server.pm.FPackageSettings
import java.io.File

internal class PackageDirPreparer : PackageInstallStep {

    override fun install(ps: FPackageSettings, option: InstallOption, userId: Int): Int {
        val zenvoLixFile = fvRoot
        val packageName = ps.packageInfo!!.packageName
        val packageDir = packageName.appDataDir()
        if (packageDir.isDirectory) {
            // safe is true when resolving the directory itself changes its path, as with a
            // symbolic link. Any error counts as false, so the contents are cleared.
            val safe = try {
                val parentFile = packageDir.parentFile
                val file = if (parentFile == null) packageDir else File(parentFile.canonicalFile, packageDir.name)
                file.canonicalFile != file.absoluteFile
            } catch (e: Exception) {
                false
            }
            if (!safe) {
                packageDir.list()?.forEach { packageDir.deleteChild(it) }
            }
        }
        // File.delete removes a directory only when it is empty, so the data directory and lib are
        // recreated below if missing.
        packageDir.delete()

        val dataDir = ps.packageInfo!!.packageName.appDataDir()
        if (!dataDir.exists()) {
            dataDir.mkdirs()
        }
        val lib = File(ps.packageInfo!!.packageName.appDataDir(), "lib")
        if (!lib.exists()) {
            lib.mkdirs()
        }
        return 0
    }
}
