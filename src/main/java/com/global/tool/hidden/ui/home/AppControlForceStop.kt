/*
 * Force-stops the item's box app for the chosen user, but only when FCore reports the item's type
 * as running under that user's id.
 */
package com.global.tool.hidden.ui.home

import com.zenvolix.lib.FCore
import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.UserInfo

class AppControlForceStop(
    private val itemData: AppResource,
    private val fragment: HomeFragment
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        // If the app is not running, nothing happens. A null box or null view model also does
        // nothing.
        if (FCore.get().isRunning(itemData.type, userInfo.id)) {
            itemData.box?.let {
                fragment.viewModel?.forceStop(it)
            }
        }
    }
}
