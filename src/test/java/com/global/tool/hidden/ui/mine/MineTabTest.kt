package com.global.tool.hidden.ui.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.home.HomeFragment
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.main.MainActivity
import com.ql.recovery.BackendTest
import com.ql.recovery.bean.OrderParam
import com.ql.recovery.manager.DataManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Mine tab as MainActivity opens it, against the stand-in server. */
class MineTabTest : BackendTest() {

    private fun openMineTab(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.ll_home_bottom)!!.getChildAt(2).performClick()
        return main to await { main.fragments[2]?.view }!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Clicks a row as a user does, past the 500 ms double-click guard, and gives the screen it opened. */
    private fun MainActivity.open(row: View): String? {
        Thread.sleep(600)
        row.performClick()
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun showsTheUserAndNoticesOpensItsRowsAndRefreshesTheMemberLine() {
        val user = signInAsGuest()
        MMKV.defaultMMKV().encode("user_info", user)
        val (main, mine) = openMineTab()
        assertEquals(user.nickname, await { mine.text(R.id.tv_name).takeIf { it == user.nickname } })
        assertEquals("UID: ${user.id}", mine.text(R.id.tv_uid))
        assertEquals("未开通会员", await { mine.text(R.id.tv_member_title).takeIf { it.isNotEmpty() } })
        assertEquals("1", await { mine.text(R.id.tv_notice).takeIf { it == "1" } })   // the server's welcome

        assertEquals(SettingActivity::class.java.name, main.open(mine.findViewById(R.id.iv_setting)!!))
        assertEquals(FeedbackActivity::class.java.name,
            main.open(mine.findViewById<View>(R.id.include_function_feedback)!!))

        // the lifetime plan is paid on the server; pulling the tab down shows the member line
        var order: OrderParam? = null
        DataManager.createOrder(4) { order = it }
        server.markPaid(await { order }!!.order_no)
        (mine as SmartRefreshLayout).autoRefresh()
        assertEquals("永久有效", await { mine.text(R.id.tv_member_content).takeIf { it == "永久有效" } })
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.iv_member)!!.visibility)
        assertEquals("2", await { mine.text(R.id.tv_notice).takeIf { it == "2" } })   // and the paid order's
        Thread.sleep(600)
        mine.findViewById<View>(R.id.fl_notice)!!.performClick()
        assertTrue(await { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("支付成功") } } != null)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.tv_notice)!!.visibility)
    }

    @Test
    fun signedOutTheNameOpensSignIn() {
        val (main, mine) = openMineTab()
        assertEquals("登录/注册", mine.text(R.id.tv_name))
        assertEquals(LoginActivity::class.java.name, main.open(mine.findViewById(R.id.tv_name)!!))
    }

    @Test
    fun aRecreatedScreenShowsOneTabAtATime() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        screen.get().findViewById<LinearLayout>(R.id.ll_home_bottom)!!.getChildAt(2).performClick()
        await { screen.get().fragments[2]?.view }
        screen.recreate()
        val shown = screen.get().supportFragmentManager.fragments.filter { !it.isHidden }
        assertEquals(listOf(HomeFragment::class.java), shown.map { it.javaClass })
    }
}
