package com.global.tool.hidden.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.main.MainActivity
import com.ql.recovery.BackendTest
import com.ql.recovery.config.Config
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home's one-hour trial banner for a signed-in non-member, and the channels without it. */
class TrialBannerTest : BackendTest() {

    private fun homeOfNonMember(): View {
        MMKV.defaultMMKV().encode("user_info", signInAsGuest())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return await { main.fragments[0]?.view }!!
    }

    @Test
    fun theHourCountsDownThenTheUpgradeRowShows() {
        val home = homeOfNonMember()
        val freeTime = home.findViewById<View>(R.id.ll_free_time)!!
        await { freeTime.takeIf { it.visibility == View.VISIBLE } }!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00:59:5", home.findViewById<TextView>(R.id.tv_time)!!.text.substring(0, 7))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60))
        assertEquals(0L, MMKV.defaultMMKV().decodeLong("free_time", -1L))
        assertEquals(View.GONE, freeTime.visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.ll_up_member)!!.visibility)
    }

    @Test
    fun channelsSevenAndTenHaveNoTrial() {
        val channel = Config.CHANNEL_ID
        Config.CHANNEL_ID = 7
        try {
            val home = homeOfNonMember()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertEquals(View.GONE, home.findViewById<View>(R.id.ll_free_time)!!.visibility)
            assertEquals(View.GONE, home.findViewById<View>(R.id.ll_up_member)!!.visibility)
            assertEquals(-1L, MMKV.defaultMMKV().decodeLong("free_time", -1L))
        } finally {
            Config.CHANNEL_ID = channel
        }
    }
}
