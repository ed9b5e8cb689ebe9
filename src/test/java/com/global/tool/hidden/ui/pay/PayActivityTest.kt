package com.global.tool.hidden.ui.pay

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.login.LoginActivity
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.manager.PayManager
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The store as the app opens it, against the stand-in server, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@RConfig(application = BaseApp::class)
class PayActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T> await(check: () -> T?): T? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun signInAndOpenTheStore(): PayActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<CheckBox>(R.id.agreement_check)!!.isChecked = true
        login.findViewById<View>(R.id.login_test)!!.performClick()
        assertNotNull(await { MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo::class.java) })
        return Robolectric.buildActivity(PayActivity::class.java).setup().get()
    }

    @Test
    fun storeListsProductsAndPaysOnlyWhenThePaymentIsMade() {
        val store = signInAndOpenTheStore()
        val products = store.findViewById<RecyclerView>(R.id.rc_product)!!
        assertEquals(4, await { products.adapter!!.itemCount.takeIf { it > 0 } })
        assertEquals(5, store.currentServer!!.period_type)
        assertEquals("168.00", store.findViewById<TextView>(R.id.tv_price)!!.text.toString())

        // the lifetime plan pays at once; the Alipay stand-in answers "not paid"
        ShadowToast.reset()
        store.findViewById<View>(R.id.iv_pay_task)!!.performClick()
        assertEquals("用户中途取消", await { ShadowToast.getTextOfLatestToast() })
        var status: PayManager.Status? = null
        PayManager.get().checkPay(app) { status = it }
        assertEquals(PayManager.Status.COMMON, await { status })

        // the test is the payer: the server hears the order was paid
        val orderSn = PayActivity::class.java.getDeclaredField("orderSn").apply { isAccessible = true }
        server.markPaid(orderSn.get(store) as String)
        status = null
        PayManager.get().checkPay(app) { status = it }
        assertEquals(PayManager.Status.MEMBER, await { status })
    }

    @Test
    fun theTermsLinksOpenTheirPagesAndAQuarterPlanGoesOnToThePayment() {
        val store = signInAndOpenTheStore()
        for ((link, title) in listOf(R.id.tv_agreement to "会员连续订阅协议", R.id.tv_agreement_cancel to "取消订阅流程")) {
            store.findViewById<View>(link)!!.performClick()
            val terms = ShadowDialog.getLatestDialog()!!
            assertEquals(title, terms.findViewById<TextView>(R.id.popup_title)!!.text.toString())
            terms.dismiss()
        }

        // a renewing plan passes the terms and the renewal rules, then pays (the stand-in answers "not paid")
        val products = store.findViewById<RecyclerView>(R.id.rc_product)!!
        await { products.adapter!!.itemCount.takeIf { it > 0 } }
        products.measure(0, 0); products.layout(0, 0, 1080, 1920)
        products.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(3, store.currentServer!!.period_type)
        ShadowToast.reset()
        store.findViewById<View>(R.id.iv_pay_task)!!.performClick()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_continue)!!.performClick()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_task)!!.performClick()
        assertEquals("用户中途取消", await { ShadowToast.getTextOfLatestToast() })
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
