/*
 * Shows a short success toast for a finished move, posted through runOnUiThread so it may be
 * called from any thread.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.util.ToastUtil

internal class MoveFileSuccessToast(
    private val activity: EncryptDetailActivity,
) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread {
            ToastUtil.showShort(activity, "移动成功")
        }
    }
}
