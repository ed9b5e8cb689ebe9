/*
 * Counts down the remaining free time once a second, showing it in the fragment's time label and
 * saving the milliseconds under free_time. When it finishes, it stores 0 and asks the fragment to
 * recheck free time.
 */
package com.global.tool.hidden.ui.home

import android.os.CountDownTimer
import com.global.tool.hidden.util.AppUtil
import kotlin.jvm.internal.Ref

/**
 * duration.element is read once here, so later changes to the LongRef don't affect a timer that is
 * already running.
 */
class FreeTimeCountDownTimer(duration: Ref.LongRef, private val fragment: HomeFragment): CountDownTimer(duration.element, 1000) {

    override fun onFinish() {
        fragment.localStorage.encode("free_time", 0)
        fragment.checkFreeTime()
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 3,661,000 ms left becomes 3661 seconds for second2Hour.
        val timeStr = AppUtil.second2Hour(millisUntilFinished / 1000)
        fragment.binding?.tvTime?.text = timeStr
        fragment.localStorage.encode("free_time", millisUntilFinished)
    }

}
