package com.global.tool.hidden.util

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.FileProvider
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtil {

    fun getScreenWidth(context: Context?): Int {
        return context?.resources?.displayMetrics?.widthPixels ?: 0
    }

    /**
     * The navigation bar height when the bar takes room at the bottom of the window, else 0.
     */
    fun getNavigationBarHeightIfRoom(activity: Activity): Int {
        val decor = activity.window.decorView
        val insets = decor.rootWindowInsets ?: return 0
        return insets.stableInsetBottom
    }

    /**
     * Hides or shows this app's tasks in the recents screen.
     */
    fun setExcludeFromRecents(activity: Activity, exclude: Boolean) {
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.appTasks?.forEach {
            try {
                it.setExcludeFromRecents(exclude)
            } catch (e: Exception) {
                JLog.d("setExcludeFromRecents: ${e.message}")
            }
        }
    }

    fun clearExcludeFromRecents(activity: Activity) {
        setExcludeFromRecents(activity, false)
    }

    fun hideKeyboard(activity: Activity, editText: EditText) {
        hideSoftKeyboard(activity, editText)
    }

    fun hideSoftKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftKeyboard(activity: Activity, editText: EditText) {
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * For this app: relaunches it from its launcher entry and ends the current process. For
     * another package: asks the system to kill its background processes.
     */
    fun amKillProcess(context: Context, pkg: String) {
        if (pkg == context.packageName) {
            context.packageManager.getLaunchIntentForPackage(pkg)?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(it)
            }
            Process.killProcess(Process.myPid())
        } else {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.killBackgroundProcesses(pkg)
        }
    }

    fun installApk(file: File, activity: Activity) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun uninstallPkg(activity: Activity, pkg: String) {
        activity.startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$pkg")))
    }

    fun checkPackageInfo(context: Context, pkg: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getPackageVersionName(context: Context, pkg: String): String {
        return try {
            context.packageManager.getPackageInfo(pkg, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * The channel number from the manifest's meta-data "CHANNEL_ID", 3 when absent.
     */
    fun getChannel(context: Context): Int {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.getInt("CHANNEL_ID", 3) ?: 3
        } catch (e: PackageManager.NameNotFoundException) {
            3
        }
    }

    /**
     * Enables the launcher activity-alias named alias (component "<package>.<alias>") and disables
     * the other aliases of the list.
     */
    fun setLaunchActivity(activity: Activity, aliasList: List<String>, alias: String) {
        val pm = activity.packageManager
        aliasList.forEach {
            val state = if (it == alias) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            pm.setComponentEnabledSetting(
                ComponentName(activity.packageName, activity.packageName + "." + it),
                state, PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * True when the app is already exempt from battery optimisation.
     */
    fun checkBatteryOptimization(activity: Activity): Boolean {
        val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(activity.packageName)
    }

    fun ignoreBatteryOptimization(activity: Activity) {
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:" + activity.packageName)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        }
    }

    fun getExternalCacheSize(context: Context): String {
        val size = context.externalCacheDir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
        return when {
            size < 1024 -> "${size}B"
            size < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024.0)
            size < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024)
            else -> String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024)
        }
    }

    fun cleanExternalCache(context: Context) {
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /**
     * An empty pattern means "yyyy-MM-dd HH:mm:ss".
     */
    fun timeStamp2Date(time: Long, pattern: String): String {
        val format = if (pattern.isEmpty()) "yyyy-MM-dd HH:mm:ss" else pattern
        return SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
    }

    fun getTodayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 3661 gives "01:01:01".
     */
    fun second2Hour(second: Long): String {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60)
    }

    fun md5Encode(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray())
        return String.format("%032x", BigInteger(1, digest))
    }
}
