package com.global.tool.hidden.ui.box

import android.view.View
import android.widget.LinearLayout
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.ui.pay.PayActivity
import com.ql.recovery.BackendTest
import com.ql.recovery.bean.OrderParam
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Box tab's member banner against the stand-in server: shown to a non-member, gone once paid. */
class BoxBannerTest : BackendTest() {

    @Test
    fun theBannerLeadsANonMemberToTheStoreAndGoesOncePaid() {
        MMKV.defaultMMKV().encode("user_info", signInAsGuest())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.ll_home_bottom)!!.getChildAt(1).performClick()
        val box = await { main.fragments[1]?.view }!!
        val banner = box.findViewById<View>(R.id.ll_banner)!!
        await { banner.takeIf { it.visibility == View.VISIBLE } }!!
        Thread.sleep(600) // past the double-tap guard
        banner.performClick()
        assertEquals(PayActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        var order: OrderParam? = null
        DataManager.createOrder(4) { order = it }
        server.markPaid(await { order }!!.order_no)
        Config.baseFragmentHandler!!.sendEmptyMessage(65536)   // what paying sends to the tabs
        assertEquals(View.GONE, await { banner.visibility.takeIf { it == View.GONE } })
    }
}
