/*
 * Builds the paths of the virtual file tree under two roots. fvRoot is an "fv" directory beside
 * the app's cache directory, and externalRoot is the app's external files directory "fv". Per-user
 * and per-package paths are formatted beneath them, and logDir gives the external "Log" directory.
 */
package space

import com.zenvolix.lib.FCore
import java.io.File
import java.util.Locale

object StoragePaths {
    /**
     * Example: userId 0 gives externalRoot/storage/emulated/0; with a null externalRoot the path
     * is relative.
     */
    fun emulatedStorage(userId: Int): File =
        File(externalRoot, String.format(Locale.CHINA, "storage/emulated/%d", userId))

    fun systemDir(): File = File(fvRoot, "system")

    fun externalAppDir(userId: Int, packageName: String): File =
        File(emulatedStorage(userId), String.format(Locale.CHINA, "Android/data/%s", packageName))

    fun userAppDir(userId: Int, packageName: String): File =
        File(fvRoot, String.format(Locale.CHINA, "data/user/%d/%s", userId, packageName))

    fun userDir(userId: Int): File = File(fvRoot, String.format(Locale.CHINA, "data/user/%d", userId))

    fun appDataDir(packageName: String): File = File(fvRoot, "data/app/$packageName")

    fun userDeDir(userId: Int, packageName: String): File =
        File(fvRoot, String.format(Locale.CHINA, "data/user_de/%d/%s", userId, packageName))

    @JvmStatic
    fun logDir(): File = FCore.get().context.getExternalFilesDir("Log")!!

    /**
     * Example: with cache directory /data/data/pkg/cache this is /data/data/pkg/fv.
     */
    val fvRoot: File = File(FCore.get().context.cacheDir.parent, "fv")
    val externalRoot: File? = FCore.get().context.getExternalFilesDir("fv")
}
