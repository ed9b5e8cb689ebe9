/*
 * Supplies the stub cache directory, named from the library version and SDK level, creating it
 * when missing.
 */
package space

import android.os.Build
import com.zenvolix.lib.FCore
import java.io.File

object VersionCacheDirFactory : () -> File {
    override fun invoke(): File {
        val cacheDir =
            File(FCore.get().context.cacheDir, "${FCore.get().version}_${Build.VERSION.SDK_INT}")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }
}
