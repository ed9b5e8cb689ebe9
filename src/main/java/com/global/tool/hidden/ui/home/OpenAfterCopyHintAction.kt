/*
 * Launches the item's app through the fragment under the user id captured at construction. Because
 * invoke takes no arguments, the target is fixed up front.
 */
package com.global.tool.hidden.ui.home

import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.UserInfo

class OpenAfterCopyHintAction(
    private val fragment: HomeFragment,
    private val itemData: AppResource,
    private val userInfo: UserInfo
) : () -> Unit {
    override fun invoke() {
        launch()
    }

    private fun launch() {
        fragment.launchApp(itemData, userInfo.id)
    }
}
