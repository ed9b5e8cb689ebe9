package com.global.tool.hidden.ui.self

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

/**
 * Shrinks pages away from the centre down to mMinScale, moving the pivot toward the edge that
 * faces the current page.
 */
class ScaleInTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        // Negative elevation that grows with distance draws the centred page (position 0) above
        // its neighbours.
        view.elevation = -abs(position)
        val pageWidth = view.width
        val pageHeight = view.height
        view.pivotY = (pageHeight / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.scaleX = mMinScale
            view.scaleY = mMinScale
            // Right-edge pivot equals the value at position -1 below, so pages do not jump when
            // crossing that bound.
            view.pivotX = pageWidth.toFloat()
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // Example: position -0.5 gives 0.5 * 0.15 + 0.85 = 0.925, and pivotX moves from
                // the centre (0.5) to the right edge (1.0) as position goes to -1.
                val scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                view.pivotX = pageWidth * (DEFAULT_CENTER + DEFAULT_CENTER * -position)
            } else {
                val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // pivotX runs from the centre at 0 to the left edge at 1, matching the 0f used
                // off-screen.
                view.pivotX = pageWidth * ((1 - position) * DEFAULT_CENTER)
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.pivotX = 0f
            view.scaleX = mMinScale
            view.scaleY = mMinScale
        }
    }

    companion object {
        const val DEFAULT_CENTER = 0.5f
        const val DEFAULT_MIN_SCALE = 0.85f
    }

    private val mMinScale: Float = DEFAULT_MIN_SCALE
}
