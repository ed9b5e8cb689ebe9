package com.global.tool.hidden.util

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.BoxInstallBean
import com.ql.recovery.bean.BoxUserInfo
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.FMessageResult
import com.zenvolix.lib.common.pm.InstallOption
import java.io.File

/**
 * The box jobs over the engine (FCore): users, install, list, uninstall, clear, stop and launch of
 * the apps in the box.
 */
object BoxRepository {

    /** An APK picked from the phone's files, copied to [path], with its package name. */
    class LocalApk(val path: File?, val pkg: String)

    fun createUser(uid: Int) {
        FCore.get().createUser(uid)
    }

    fun getUserList(): List<BoxUserInfo> = FCore.get().getUsers().map { BoxUserInfo(it.id) }

    private fun FMessageResult.toBean(): BoxInstallBean = BoxInstallBean(success, message ?: if (success) "ok" else "install failed")

    /** Installs the APK file of pkg into the box user uid. */
    fun install(file: File, pkg: String, uid: Int): BoxInstallBean {
        val info = FCore.get().packageManager.getPackageArchiveInfo(file.absolutePath, 0)
            ?: return BoxInstallBean(false, "${file.name} is not an APK")
        if (info.packageName != pkg) return BoxInstallBean(false, "${file.name} holds ${info.packageName}, not $pkg")
        return FCore.get().installPackageAsUser(file, InstallOption(), uid).toBean()
    }

    /** Installs the phone's own copy of pkg into the box user uid. */
    fun install(pkg: String, uid: Int): BoxInstallBean {
        if (!AppUtil.checkPackageInfo(FCore.get().context, pkg)) return BoxInstallBean(false, "$pkg is not installed on the phone")
        return FCore.get().installPackageAsUser(pkg, InstallOption.installBySystem(), uid).toBean()
    }

    fun checkInstall(uid: Int, pkg: String, callback: (Boolean) -> Unit) {
        callback(FCore.get().isInstalled(pkg, uid))
    }

    /** The apps in the box of user uid; model stays empty (LocationAppActivity fills in the stored location). */
    fun getBoxAppList(uid: Int, callback: (List<BoxAppBean>) -> Unit) {
        val pm = FCore.get().packageManager
        val apps = FCore.get().getInstalledApplications(0, uid)
        callback(apps.map { BoxAppBean(it.packageName, uid, it.loadIcon(pm), it.loadLabel(pm).toString(), "") })
    }

    /**
     * Copies the picked document to tmpApkPath and reads its package name; null when it is not
     * an APK.
     */
    fun getLocalApk(tmpApkPath: File, uri: Uri): LocalApk? {
        val context = FCore.get().context
        tmpApkPath.parentFile?.mkdirs()
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { tmpApkPath.outputStream().use { out -> it.copyTo(out) } }
        val info = context.packageManager.getPackageArchiveInfo(tmpApkPath.absolutePath, 0) ?: return null
        return LocalApk(tmpApkPath, info.packageName)
    }

    /**
     * Puts the phone's copy of pkg into the box of user uid unless it is there, then calls done on
     * the main thread.
     */
    fun getLocalApk(context: Context, uid: Int, pkg: String, done: () -> Unit) {
        Thread {
            if (!FCore.get().isInstalled(pkg, uid)) {
                FileUtil.getApkFromInstalledApplications(context, pkg)?.forEach {
                    JLog.d("install $it: ${install(File(it), pkg, uid).msg}")
                }
            }
            Handler(Looper.getMainLooper()).post(done)
        }.start()
    }

    fun uninstall(pkg: String, uid: Int) {
        FCore.get().uninstallPackageAsUser(pkg, uid)
    }

    fun clearData(pkg: String, uid: Int) {
        FCore.get().clearPackage(pkg, uid)
    }

    fun forceStop(pkg: String, uid: Int) {
        FCore.get().stopPackage(pkg, uid)
    }

    fun stopAllPackage() {
        FCore.get().stopAllPackages()
    }

    fun launchApp(pkg: String, uid: Int) {
        if (!FCore.get().launchApk(pkg, uid)) throw IllegalStateException("$pkg has no launcher activity in box user $uid")
    }

    fun restartCoreSystem() {
        FCore.get().restartCoreSystem()
    }
}
