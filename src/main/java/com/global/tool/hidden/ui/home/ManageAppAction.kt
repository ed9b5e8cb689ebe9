/*
 * Handles a tapped app item: position 0 opens the app list page, and any other position shows the
 * app control dialog.
 */
package com.global.tool.hidden.ui.home

import com.ql.recovery.bean.AppResource

class ManageAppAction(private val position: Int, private val fragment: HomeFragment, private val itemData: AppResource): () -> Unit {

    override fun invoke()  {
        if (position == 0) {
            fragment.toAppListPage()
        } else {
            // If the item has no box, user info is requested with UserInstallAction; the dialog
            // below is shown in either case.
            if (itemData.box == null) fragment.getUserInfo(UserInstallAction(fragment, itemData))
            fragment.showAppControlDialog(itemData)
        }
    }

}
