/*
 * Shows a supplied message string as a toast on the activity, calling ToastUtil directly on the
 * current thread.
 */
package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.util.ToastUtil

internal class TaskMessageToast(
    private val activity: EncryptDetailActivity,
) : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtil.show(activity, it)
    }
}
