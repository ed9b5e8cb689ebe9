/*
 * Shows a long toast made of a fixed prefix and the given path, posted through runOnUiThread so it
 * can be called from any thread.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.util.ToastUtil

internal class DoTaskSavedPathToast(private val activity: EncryptDetailActivity) : (String) -> Unit {
    override fun invoke(path: String) {
        activity.runOnUiThread {
            ToastUtil.showLong(activity, "已保存到文件目录：$path")
        }
    }
}
