/*
 * Runs after the pay and engineer checks: position 0 opens the app list page, and any other
 * position opens the item's app through the fragment.
 */
package com.global.tool.hidden.ui.home

import android.view.View
import com.ql.recovery.bean.AppResource

class OpenAppAction(private val position: Int, private val fragment: HomeFragment, private val itemView: View, private val itemData: AppResource): () -> Unit {

    override fun invoke() {
        if (position == 0) {
            fragment.toAppListPage()
        } else {
            fragment.openApp(itemView, position, itemData)
        }
    }

}
