/*
 * Handles a click on an item by asking PayManager to check payment for the item's box.
 * ToLoginOrStoreAction2 goes in as the login-or-store path and PayStatusOpenAction as the status
 * handler.
 */
package com.global.tool.hidden.ui.home

import android.view.View
import com.ql.recovery.bean.AppResource
import com.ql.recovery.manager.PayManager
import kotlin.jvm.internal.Ref

class PayCheckClickListener(private val lastClickTime: Ref.LongRef, private val itemData: AppResource, private val fragment: HomeFragment, private val position: Int, private val itemView: View): View.OnClickListener {

    override fun onClick(view: View?) {
        val elapsed = System.currentTimeMillis() - lastClickTime.element
        lastClickTime.element = System.currentTimeMillis()
        // Clicks less than 800 ms after the previous one are ignored, whether or not that earlier
        // click went through.
        if (elapsed < 800) return
        PayManager.get().checkPay(itemData.box, ToLoginOrStoreAction2(fragment), PayStatusOpenAction(fragment, position, itemView, itemData))
    }

}
