/*
 * Shows a supplied message as a toast on the activity. It calls ToastUtil directly, without
 * posting to the UI thread.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.util.ToastUtil

internal class RenameMessageToast(
    private val activity: EncryptDetailActivity,
) : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtil.show(activity, it)
    }
}
