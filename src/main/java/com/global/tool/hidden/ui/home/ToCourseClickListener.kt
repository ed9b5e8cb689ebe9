/*
 * Opens the fragment's course page, but only if at least 800 ms have passed since the last click.
 */
package com.global.tool.hidden.ui.home

import android.view.View
import kotlin.jvm.internal.Ref

class ToCourseClickListener(private val lastClickTime: Ref.LongRef, private val fragment: HomeFragment): View.OnClickListener {

    override fun onClick(view: View?) {
        val elapsed = System.currentTimeMillis() - lastClickTime.element
        // The time updates even on dropped clicks, so the 800 ms counts from the latest tap.
        lastClickTime.element = System.currentTimeMillis()
        if (elapsed < 800) return
        fragment.toCoursePage()
    }

}
