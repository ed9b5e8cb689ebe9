package com.ql.recovery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.mine.AgreementActivity
import com.global.tool.hidden.ui.mine.FeedbackActivity
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import java.io.File

/**
 * The backend's screens as the app runs them (BaseApp sets up the client and Config.mHandler),
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@RConfig(application = BaseApp::class)
class BackendScreensTest {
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

    private fun signIn(): LoginActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.find<CheckBox>(R.id.agreement_check).isChecked = true
        login.find<View>(R.id.login_test).performClick()
        assertNotNull(await { storage.decodeParcelable("user_info", UserInfo::class.java) })
        return login
    }

    @Test
    fun guestSignInNeedsTheTickAndStoresTheLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.find<View>(R.id.login_test).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请仔细阅读隐私协议和用户协议，同意请勾选", ShadowToast.getTextOfLatestToast())
        assertNull(storage.decodeString("access_token"))

        signIn().let { assertTrue(await { it.isFinishing.takeIf { f -> f } } ?: false) }
        assertTrue(storage.decodeString("access_token")!!.startsWith("Bearer "))
        assertTrue(storage.decodeLong("login_time", 0) > 0)
        assertEquals(Config.CLIENT_TOKEN, storage.decodeString("access_token"))
        assertEquals(storage.decodeParcelable("user_info", UserInfo::class.java)!!.id, Config.USER_ID)
    }

    @Test
    fun code20100SignsTheUserOut() {
        signIn()
        server.revokeTokens()
        DataManager.getUserInfo { }
        assertNotNull(await { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("登录已失效") } })
        assertNull(storage.decodeParcelable("user_info", UserInfo::class.java))
        assertNull(storage.decodeString("access_token"))
        assertNull(storage.decodeString("login_time"))
    }

    @Test
    fun otherFailureCodesAreShownWithoutSigningOut() {
        signIn()
        DataManager.createOrder(999) { throw AssertionError("no such product") }
        assertNotNull(await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "商品不存在" } })
        assertNotNull(storage.decodeParcelable("user_info", UserInfo::class.java))
    }

    @Test
    fun consentPageAnswersAgreedAndStoresIt() {
        val terms = Robolectric.buildActivity(AgreementActivity::class.java,
            Intent(app, AgreementActivity::class.java).putExtra("index", 1)).setup().get()
        assertTrue(terms.find<TextView>(R.id.agreement).text.startsWith("用户协议"))
        assertEquals(View.GONE, terms.find<View>(R.id.ll_agreement).visibility)

        val consent = Robolectric.buildActivity(AgreementActivity::class.java,
            Intent(app, AgreementActivity::class.java).putExtra("index", 3)).setup().get()
        consent.find<View>(R.id.tv_agreement).performClick()
        assertEquals(2, shadowOf(consent).resultCode)
        assertTrue(storage.decodeBool("service_agree", false))
    }

    @Test
    fun feedbackRefusesEmptyTextThenSendsTextAndPicture() {
        val user = storage.let { signIn(); it.decodeParcelable("user_info", UserInfo::class.java)!! }
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        page.find<View>(R.id.submit).performClick()
        assertEquals(page.getString(R.string.feedback_check), ShadowToast.getTextOfLatestToast())

        val picture = File(app.cacheDir, "screen.png").apply { writeBytes(byteArrayOf(7, 7, 7)) }
        val grid = page.find<RecyclerView>(R.id.pics_recyclerview)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 400)
        grid.getChildAt(0)!!.performClick()
        shadowOf(page).receiveResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
            Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        page.find<EditText>(R.id.content).setText("导出的视频打不开")
        page.find<EditText>(R.id.email).setText("me@mail.example")
        page.find<View>(R.id.submit).performClick()
        assertTrue(await { page.isFinishing.takeIf { it } } ?: false)
        val sent = server.feedback.last()
        assertEquals("导出的视频打不开", sent["content"])
        assertEquals(user.id.toDouble(), (sent["user_id"] as Number).toDouble(), 0.0)
        val url = (sent["images"] as List<*>).single().toString()
        assertTrue(server.storedObject(Uri.parse(url).path!!)!!.contentEquals(byteArrayOf(7, 7, 7)))
        assertFalse(ShadowToast.getTextOfLatestToast() == page.getString(R.string.feedback_check))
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
