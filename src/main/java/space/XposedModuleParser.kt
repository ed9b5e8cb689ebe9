package space

import android.content.pm.ApplicationInfo
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.pm.InstalledModule
import java.util.zip.ZipFile

/**
 * An installed app is an Xposed module when its meta-data says "xposedmodule"; its entry classes
 * are the lines of assets/xposed_init in its APK (the first one is kept, '#' starts a comment).
 */
object XposedModuleParser {

    @JvmStatic
    fun parse(applicationInfo: ApplicationInfo): InstalledModule? {
        val metaData = applicationInfo.metaData ?: return null
        if (!metaData.getBoolean("xposedmodule")) return null
        val main = runCatching {
            ZipFile(applicationInfo.sourceDir).use { zip ->
                val entry = zip.getEntry("assets/xposed_init") ?: return@use null
                zip.getInputStream(entry).bufferedReader().useLines { lines ->
                    lines.map { it.substringBefore('#').trim() }.firstOrNull { it.isNotEmpty() }
                }
            }
        }.getOrNull() ?: return null
        val name = runCatching { applicationInfo.loadLabel(FCore.get().packageManager).toString() }
            .getOrDefault(applicationInfo.packageName)
        return InstalledModule(applicationInfo.packageName, name, metaData.getString("xposeddescription"), main)
    }
}
