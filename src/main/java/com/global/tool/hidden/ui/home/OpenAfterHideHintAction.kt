/*
 * Holds an item and a user, and when invoked launches that item's app through the fragment under
 * the stored user id.
 */
package com.global.tool.hidden.ui.home

import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.UserInfo

class OpenAfterHideHintAction(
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
