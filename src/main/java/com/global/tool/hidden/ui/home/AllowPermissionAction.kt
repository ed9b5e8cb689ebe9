/*
 * Callback that passes a BoxAppBean to the fragment's view model permission request, and does
 * nothing while viewModel is null.
 */
package com.global.tool.hidden.ui.home

import com.ql.recovery.bean.BoxAppBean

class AllowPermissionAction(private val fragment: HomeFragment): (BoxAppBean) -> Unit {

    override fun invoke(it: BoxAppBean) {
        fragment.viewModel?.getAllowPermission(it)
    }

}
