/*
 * Turns a pay status into a next step. For MEMBER, the fragment's engineer check runs with
 * OpenAppAction for this item and view; COMMON goes to the store page; every other status does
 * nothing.
 */
package com.global.tool.hidden.ui.home

import android.view.View
import com.ql.recovery.bean.AppResource
import com.ql.recovery.manager.PayManager

class PayStatusOpenAction(private val fragment: HomeFragment, private val position: Int, private val itemView: View, private val itemData: AppResource): (PayManager.Status) -> Unit {

    override fun invoke(status: PayManager.Status) {
        when (status) {
            PayManager.Status.MEMBER -> {
                fragment.checkEngineerState(OpenAppAction(position, fragment, itemView, itemData))
            }
            PayManager.Status.COMMON -> fragment.toStorePage()
            else -> {}
        }
    }

}
