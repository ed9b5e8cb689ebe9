/*
 * Uninstalls the device package named by the item's type, then reloads the fragment's
 * installed-app list through getInstalledAppList.
 */
package com.global.tool.hidden.ui.home

import com.global.tool.hidden.util.AppUtil
import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.UserInfo

class AppControlUninstallPackage(
    private val fragment: HomeFragment,
    private val itemData: AppResource
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        AppUtil.uninstallPkg(fragment.requireActivity(), itemData.type)
        fragment.getInstalledAppList()
    }
}
