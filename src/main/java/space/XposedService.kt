/*
 * Keeps an XposedConfig holding a global enable flag and a per-package module state, loads it from
 * a parceled file in systemReady and rewrites the whole file after each change. Because config and
 * packageManager are lateinit, systemReady must run before the other methods touch them.
 * systemReady also registers this object as a package monitor, so install and removal callbacks
 * drop the package from the modules cache and update moduleState. Reads and writes of config
 * happen under lock, while modules is guarded by its own monitor.
 */
package space

import android.os.Parcel
import android.util.AtomicFile
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.common.pm.InstalledModule
import com.zenvolix.lib.common.pm.XposedConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object XposedService : XposedManagerStub(), ISystemService, PackageMonitor {

    /**
     * Guards config and the save that follows each change; callers hold it while saveConfig runs.
     */
    val lock = Any()
    val modules = HashMap<String, InstalledModule>()
    lateinit var config: XposedConfig
    lateinit var packageManager: PackageQueryService
    fun setEnabled(enabled: Boolean) {
        synchronized(lock) {
            config.setEnable(enabled)
            saveConfig()
        }
    }

    fun isEnabled(): Boolean {
        synchronized(lock) {
            return config.getEnable()
        }
    }

    /**
     * Serializes config into a Parcel and writes the marshalled bytes through AtomicFile, so a
     * write that fails does not replace the previously saved file.
     */
    fun saveConfig() {
        val parcel = Parcel.obtain()
        val fvRoot = StoragePaths.fvRoot
        val systemDir = StoragePaths.systemDir()
        val configFile = File(systemDir, "xposed-module.conf")
        val atomicFile = AtomicFile(configFile)
        var fos: FileOutputStream? = null
        try {
            config.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)

            fos = atomicFile.startWrite()
            fos.write(parcel.marshall())
            atomicFile.finishWrite(fos)
        } catch (e: Exception) {
            // Any exception is swallowed after the partial write is discarded, so callers cannot
            // tell that the save failed.
            atomicFile.failWrite(fos)
        } finally {
            parcel.recycle()
            FileUtils.closeQuietly(fos)
        }
    }

    /**
     * Only user ids -4 and -1 are handled; others are ignored. The package leaves modules but stays in
     * moduleState as disabled.
     */
    override fun onPackageInstalled(userId: Int, packageName: String) {

        if (userId != -4 && userId != -1) {
            return
        }

        synchronized(modules) {
            modules.remove(packageName)
        }

        synchronized(lock) {
            config.moduleState[packageName] = false
            saveConfig()
        }

    }

    /**
     * Same filter as onPackageInstalled, but the moduleState entry is removed outright instead of
     * set to false.
     */
    override fun onPackageRemoved(userId: Int, packageName: String, removed: Boolean) {

        if (userId != -4 && userId != -1) {
            return
        }

        synchronized(modules) {
            modules.remove(packageName)
        }

        synchronized(lock) {
            config.moduleState.remove(packageName)
            saveConfig()
        }
    }

    override fun systemStarted() {}

    /**
     * A missing file yields a default config that is saved at once; an unreadable file also yields
     * a default, but it is not written until the next change.
     */
    override fun systemReady() {
        val fvRoot = StoragePaths.fvRoot
        val systemDir = StoragePaths.systemDir()
        val file = File(systemDir, "xposed-module.conf")
        if (file.exists()) {
            val parcel = Parcel.obtain()
            try {
                FileInputStream(file).let {
                    val readAll = try {
                        // Read the whole file in 100-byte chunks
                        val swapStream = ByteArrayOutputStream()
                        val buffer = ByteArray(100)
                        while (true) {
                            val read = it.read(buffer, 0, 100)
                            // read returns -1 at end of stream, and a zero-length read also ends
                            // the loop.
                            if (read <= 0) {
                                break
                            }
                            swapStream.write(buffer, 0, read)
                        }
                        swapStream.toByteArray()
                    } finally {
                        try {
                            it.close()
                        } catch (ignore: Exception) {
                        }
                    }
                    parcel.unmarshall(readAll, 0, readAll.size)
                }
                // Rewinds to offset 0 so the XposedConfig constructor reads the unmarshalled bytes
                // from the start.
                parcel.setDataPosition(0)

                config = XposedConfig(parcel)
                parcel.recycle()

            } catch (e: Exception) {
                e.printStackTrace()
                config = XposedConfig()
                parcel.recycle()
            } catch (e: Throwable) {
                parcel.recycle()
                throw e
            }
        } else {
            config = XposedConfig()
            saveConfig()
        }

        ServiceRegistry.userManager
        val packageManager1 = ServiceRegistry.packageManagerHolder.get()
        packageManager = packageManager1
        // Package callbacks arrive only when the holder's value is a ServiceRegistry; otherwise
        // this object is never added to monitors.
        if (packageManager1 is ServiceRegistry) {
            packageManager1.monitors.add(this)
        }
    }

    /**
     * A package with no moduleState entry counts as disabled.
     */
    fun isModuleEnabled(packageName: String): Boolean {
        synchronized(lock) {
            val bool = config.moduleState[packageName]
            if (bool != null) {
                return bool
            }
        }
        return false
    }

    fun setModuleState(packageName: String, enabled: Boolean) {

        synchronized(lock) {
            // If checkPackageUid returns false, the request is dropped silently, leaving config
            // and the saved file unchanged.
            if (!packageManager.checkPackageUid(packageName, -4)) return
            config.moduleState[packageName] = enabled
            saveConfig()
        }
    }

}
