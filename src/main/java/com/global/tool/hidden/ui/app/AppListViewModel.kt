package com.global.tool.hidden.ui.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.global.tool.hidden.ui.base.BaseViewModel
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.bean.ExpRes
import java.io.File
import kotlin.concurrent.thread

/**
 * The phone's launchable apps for the picker, under letter headings, and the install of a picked
 * APK file.
 */
class AppListViewModel : BaseViewModel() {

    fun getIndexList(): List<String> = ('A'..'Z').map { it.toString() } + "#"

    private fun indexOf(name: String): String {
        val c = name.firstOrNull()?.uppercaseChar() ?: return "#"
        return if (c in 'A'..'Z') c.toString() else "#"
    }

    /** Runs off the main thread and answers there too. */
    fun getAppList(context: Context, res: (List<ExpRes>) -> Unit) {
        thread {
            val pm = context.packageManager
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val apps = pm.queryIntentActivities(launcher, 0)
                .map { it.activityInfo.applicationInfo }
                .filter { it.packageName != context.packageName }
                .distinctBy { it.packageName }
                .map {
                    val name = it.loadLabel(pm).toString()
                    ExpRes("content", name, indexOf(name), it.loadIcon(pm), it.packageName)
                }
            val list = mutableListOf<ExpRes>()
            apps.groupBy { it.index }.toSortedMap(compareBy { if (it == "#") "[" else it }).forEach { (index, group) ->
                list.add(ExpRes("index", index, index, null, ""))
                list.addAll(group.sortedBy { it.name })
            }
            res(list)
        }
    }

    fun installApk(activity: Activity, uid: Int, uri: Uri) {
        launchIO {
            installLocalApk(File(activity.cacheDir, "box_tmp.apk"), uri, this@AppListViewModel, activity, uid)
        }
    }

    fun installApkFailed(activity: Activity) {
        ToastUtil.showShort(activity, "安装失败，请选择APK文件")
    }
}
