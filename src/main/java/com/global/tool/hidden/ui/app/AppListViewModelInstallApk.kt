/*
 * Installs a locally picked APK into a box user and reports the result on the main thread.
 * BoxRepository.getLocalApk resolves the temp file and URI, then BoxRepository.install gets the
 * resolved path, package and userId. On failure the view model's installApkFailed runs; on success
 * installApkSuccess shows a toast, notifies the fragment handler and finishes the activity.
 */
package com.global.tool.hidden.ui.app

import android.app.Activity
import android.net.Uri
import com.global.tool.hidden.util.BoxRepository
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.config.Config
import java.io.File

suspend fun AppListViewModel.installLocalApk(tmpApkPath: File, uri: Uri, model: AppListViewModel, activity: Activity, userId: Int ) {
    val localApk = BoxRepository.getLocalApk(tmpApkPath, uri)
    // A null result or a null path both stop here with the failure callback, so install is never
    // tried without a path.
    if (localApk == null) {
        model.launchMain {
            model.installApkFailed(activity)
        }
        return
    }
    if (localApk.path == null) {
        model.launchMain {
            model.installApkFailed(activity)
        }
        return
    }
    localApk.path?.let {
        val boxInstallBean = BoxRepository.install(it, localApk.pkg, userId)
        JLog.d("boxInstallBean = $boxInstallBean")
        if (boxInstallBean.success) {
            model.launchMain {
                installApkSuccess(activity)
            }
        } else {
            model.launchMain {
                model.installApkFailed(activity)
            }
        }
    }
}

suspend fun installApkSuccess(activity: Activity){
    ToastUtil.showShort(activity, "安装成功")
    // Tell the fragment handler that an app was installed
    Config.baseFragmentHandler?.sendEmptyMessage(65536)
    activity.finish()
}
