/*
 * A dialog callback that ignores the dialog and asks the fragment's view model to launch the given
 * box app bean.
 */
package com.global.tool.hidden.ui.home

import com.afollestad.materialdialogs.MaterialDialog
import com.ql.recovery.bean.BoxAppBean

class AppPermissionLaunchAction(
    private val fragment: HomeFragment,
    private val appBean: BoxAppBean
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        fragment.viewModel?.launchApp(appBean)
    }
}
