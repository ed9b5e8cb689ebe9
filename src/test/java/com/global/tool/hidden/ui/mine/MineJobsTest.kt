package com.global.tool.hidden.ui.mine

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.wxapi.WXEntryActivity
import com.ql.recovery.bean.AccountStatus
import com.ql.recovery.bean.OrderParam
import com.ql.recovery.bean.Push
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RConfig
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import java.io.File
import java.time.Duration

/** The settings' sign-out and the subscription screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@RConfig(application = BaseApp::class)
class MineJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val storage get() = MMKV.defaultMMKV()

    private fun <T> await(check: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    private fun signIn(): UserInfo {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.find<CheckBox>(R.id.agreement_check).isChecked = true
        login.find<View>(R.id.login_test).performClick()
        return await { storage.decodeParcelable("user_info", UserInfo::class.java) }!!
    }

    /** The test is the payer: an order for the product, marked paid on the server. */
    private fun pay(productId: Int) {
        var order: OrderParam? = null
        DataManager.createOrder(productId) { order = it }
        server.markPaid(await { order }!!.order_no)
    }

    private fun accountStatus(): AccountStatus? {
        var status: AccountStatus? = null
        var done = false
        DataManager.getAccountStatus { status = it; done = true }
        await { done.takeIf { it } }
        return status
    }

    @Test
    fun signOutClearsTheStoredLogin() {
        signIn()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        setting.find<View>(R.id.fl_logout).performClick()
        assertTrue(setting.isFinishing)
        assertNull(storage.decodeParcelable("user_info", UserInfo::class.java))
        assertNull(storage.decodeString("access_token"))
    }

    @Test
    fun aSwitchTurnedOffInTheSettingsIsKeptByTheServer() {
        signIn()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.find<View>(R.id.iv_update_switch).performClick()
        var kept: Push? = null
        await { DataManager.getPushSetting { kept = it }; kept?.takeIf { !it.update_push } }
        assertEquals(Push(false, false, false, true), kept)
    }

    private fun openTab(main: MainActivity, tab: Int): View {
        main.find<LinearLayout>(R.id.ll_home_bottom).getChildAt(tab).performClick()
        return await { main.fragments[tab]?.view }!!
    }

    @Test
    fun beforeAnyoneSignsInHomeAndTheBoxTabShowTheBannerWithoutAnExpiredSignIn() {
        Config.CLIENT_TOKEN = ""   // a new install: no token (another test may have signed in)
        ShadowToast.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val box = openTab(main, 1)
        val vip = box.findViewById<ImageView>(R.id.iv_vip)!!
        await { vip.drawable?.takeIf { shadowOf(it).createdFromResId == R.drawable.open_member } }!!   // answered: not a member
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, box.findViewById<View>(R.id.ll_banner)!!.visibility)
    }

    @Test
    fun theMineTabFollowsASignInAndTheServerEndingIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mine = openTab(main, 2) as SmartRefreshLayout
        val name = mine.findViewById<TextView>(R.id.tv_name)!!
        assertEquals("登录/注册", name.text.toString())
        val user = signIn()
        assertEquals(user.nickname, await { name.text.toString().takeIf { it == user.nickname } })

        // WeChat answers a 微信登录 with a code: the tab shows that user with no pull either
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply { code = "code-" + System.nanoTime(); errCode = BaseResp.ErrCode.ERR_OK })
        val wechatUser = await { storage.decodeParcelable("user_info", UserInfo::class.java)?.takeIf { it.id != user.id } }!!
        assertEquals("UID: ${wechatUser.id}", await { mine.findViewById<TextView>(R.id.tv_uid)!!.text.toString().takeIf { it == "UID: ${wechatUser.id}" } })
        assertEquals(wechatUser.nickname, name.text.toString())

        repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }   // the sign-ins' own refreshes land first
        server.revokeTokens()   // the next pull is answered 20100
        mine.autoRefresh()
        assertEquals("登录/注册", await { name.text.toString().takeIf { it == "登录/注册" } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))   // the refresh's closing animation
        assertEquals(RefreshState.None, mine.state)
    }

    @Test
    fun cancellingTheRenewalAsksFirstThenUnsigns() {
        signIn()
        pay(1)
        val subscribe = Robolectric.buildActivity(SubscribeActivity::class.java).setup().get()
        assertEquals("订阅中", await { subscribe.find<TextView>(R.id.tv_status).text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("连续包月管理", subscribe.find<TextView>(R.id.tv_subscribe_name).text.toString())
        assertEquals("¥18.00", subscribe.find<TextView>(R.id.tv_next_price).text.toString())
        assertEquals(View.VISIBLE, subscribe.find<View>(R.id.tv_unregister).visibility)

        // the first choice only closes the prompt; the renewal stays
        subscribe.find<View>(R.id.tv_unregister).performClick()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btn_task)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, accountStatus()!!.status)

        subscribe.find<View>(R.id.tv_unregister).performClick()
        val hint = ShadowDialog.getLatestDialog()!!
        assertEquals("解约后您的高级会员权限将会取消", hint.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        hint.findViewById<View>(R.id.btn_cancel)!!.performClick()
        assertEquals("解约成功", await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "解约成功" } })
        assertEquals("已取消", await { subscribe.find<TextView>(R.id.tv_status).text.toString().takeIf { it == "已取消" } })
        assertEquals(View.GONE, subscribe.find<View>(R.id.tv_unregister).visibility)
        assertEquals(3, accountStatus()!!.status)
    }

    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer(File("stubs/server/data.json"))
            server.start(0)
            System.setProperty("ql.server.url", "http://127.0.0.1:${server.port()}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
