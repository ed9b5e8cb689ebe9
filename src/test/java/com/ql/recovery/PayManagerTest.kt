package com.ql.recovery

import com.alipay.sdk.app.PayTask
import com.ql.recovery.bean.AccountStatus
import com.ql.recovery.bean.Server
import com.ql.recovery.callback.PayCallback
import com.ql.recovery.manager.DataManager
import com.ql.recovery.manager.PayManager
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PayManagerTest : BackendTest() {

    private val events = ArrayList<String>()
    private val callback = object : PayCallback {
        override fun create(orderId: String) { synchronized(events) { events.add("create $orderId") } }
        override fun success(orderId: String) { synchronized(events) { events.add("success $orderId") } }
        override fun failed(msg: String) { synchronized(events) { events.add("failed $msg") } }
    }

    @After
    fun resetAlipay() = PayTask.answerForTest(null)

    private fun status(): PayManager.Status {
        var status: PayManager.Status? = null
        PayManager.get().checkPay(app) { status = it }
        return await { status }!!
    }

    private fun payStatus(orderNo: String): Boolean {
        var paid: Boolean? = null
        DataManager.getPayStatus(orderNo) { paid = it }
        return await { paid }!!
    }

    @Test
    fun payingEndsUnpaidUntilTheTestPays() {
        signInAsGuest()
        var products: List<Server>? = null
        DataManager.getProductList { products = it }
        val lifetime = await { products }!!.first { it.period_type == 5 }

        PayManager.get().doAliPay(activity(), lifetime.id, callback)
        await { synchronized(events) { events.getOrNull(1) } }
        val orderNo = events[0].removePrefix("create ")
        assertEquals("failed 用户中途取消", events[1])
        assertFalse(payStatus(orderNo))
        assertEquals(PayManager.Status.COMMON, status())

        // the test is the payer: Alipay answers paid and the server hears of the payment
        events.clear()
        PayTask.answerForTest("9000")
        PayManager.get().doAliPay(activity(), lifetime.id, callback)
        await { synchronized(events) { events.getOrNull(1) } }
        val paidOrder = events[0].removePrefix("create ")
        assertEquals("success $paidOrder", events[1])
        assertFalse(payStatus(paidOrder))
        server.markPaid(paidOrder)
        assertTrue(payStatus(paidOrder))

        var account: AccountStatus? = null
        DataManager.getAccountStatus { account = it }
        assertEquals(5, await { account }!!.type)
        assertEquals(PayManager.Status.MEMBER, status())
    }

    @Test
    fun theGateSendsTheSignedOutToSignIn() {
        MMKV.defaultMMKV().remove("user_info")
        assertEquals(PayManager.Status.NOT_LOGIN, status())
        var toLogin = false
        PayManager.get().checkPay(null, { toLogin = true }) { throw AssertionError("no status without a user") }
        assertTrue(toLogin)
        var member = false
        PayManager.get().checkPay({ toLogin = true }) { member = true }
        assertFalse(member)
    }

    @Test
    fun aSignedInNonMemberIsCommonAndGetsTheStore() {
        signInAsGuest()
        assertEquals(PayManager.Status.COMMON, status())
        var member = false
        PayManager.get().checkPay({ throw AssertionError("signed in") }) { member = true }
        val started = await { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }
        assertNotNull(started)
        assertEquals("com.global.tool.hidden.ui.pay.PayActivity", started!!.component!!.className)
        assertFalse(member)
    }
}
