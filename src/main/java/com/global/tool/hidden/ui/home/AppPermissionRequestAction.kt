/*
 * A dialog callback that sets the fragment's needRequest flag, then requests the listed
 * permissions for the given app bean.
 */
package com.global.tool.hidden.ui.home

import com.afollestad.materialdialogs.MaterialDialog
import com.ql.recovery.bean.BoxAppBean

class AppPermissionRequestAction(
    private val fragment: HomeFragment,
    private val appBean: BoxAppBean,
    private val list: List<String>
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        // The flag is set before the request call, so it is already true while the request runs.
        fragment.needRequest.set(true)
        fragment.requestAppPermission(appBean, list)
    }
}
