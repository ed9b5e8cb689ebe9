/*
 * Turns a pay status into a next step. For MEMBER, the fragment's engineer check runs with
 * ManageAppAction; COMMON goes to the store page; every other status is ignored.
 */
package com.global.tool.hidden.ui.home

import com.ql.recovery.bean.AppResource
import com.ql.recovery.manager.PayManager

class PayStatusAction(private val fragment: HomeFragment, private val position: Int, private val itemData: AppResource): (PayManager.Status) -> Unit {

    override fun invoke(status: PayManager.Status) {
        when (status) {
            PayManager.Status.MEMBER -> {
                fragment.checkEngineerState(ManageAppAction(position, fragment, itemData))
            }
            PayManager.Status.COMMON -> fragment.toStorePage()
            else -> {}
        }
    }

}
