/*
 * A click handler for home menu entries. It drops quick repeat clicks, then opens the fragment
 * page that matches the item's type.
 */
package com.global.tool.hidden.ui.home

import android.view.View
import com.ql.recovery.bean.Resource
import kotlin.jvm.internal.Ref

class SafeClickListener(
    private val lastClick: Ref.LongRef,
    private val itemData: Resource,
    private val fragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ignore clicks within 800 ms of the previous one
        (System.currentTimeMillis() - lastClick.element).apply {
            lastClick.element = System.currentTimeMillis()
        }.let {
            if (it < 800L) return
        }

        // A type outside these six strings does nothing.
        when (itemData.type) {
            "course" -> fragment.toAppCoursePage()
            "setting" -> fragment.toAppStatePage()
            "disguise" -> fragment.toDisguisePage()
            "trans" -> fragment.toTransPage()
            "password" -> fragment.toPasswordPage()
            "overturn" -> fragment.toOverturnPage()
        }
    }
}
