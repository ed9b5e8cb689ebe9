/*
 * When a user is chosen, asks the fragment's view model to uninstall the item's box app. A null
 * box or view model skips the call.
 */
package com.global.tool.hidden.ui.home

import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.UserInfo

class AppControlUninstall(
    private val itemData: AppResource,
    private val fragment: HomeFragment
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        itemData.box?.let {
            fragment.viewModel?.unInstallApp(it)
        }
    }
}
