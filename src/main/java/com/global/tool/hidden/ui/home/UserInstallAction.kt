/*
 * When user info arrives, asks the fragment to install and launch the item's app under that user's
 * id. InstalledAppListAction is passed along as the follow-up that reloads the installed app list.
 */
package com.global.tool.hidden.ui.home

import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.UserInfo

class UserInstallAction(private val fragment: HomeFragment, private val itemData: AppResource): (UserInfo) -> Unit {

    override fun invoke(info: UserInfo) {
        fragment.installApkAndLaunch(itemData, info.id, InstalledAppListAction(fragment))
    }

}
