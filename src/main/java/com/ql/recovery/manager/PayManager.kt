package com.ql.recovery.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alipay.sdk.app.PayTask
import com.global.tool.hidden.util.ContextHolder
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.callback.PayCallback
import com.tencent.mmkv.MMKV
import kotlin.concurrent.thread

/**
 * Paying with Alipay, and the member gate: a user is a member only when the server answers an
 * account status for them.
 */
class PayManager private constructor() {

    enum class Status { MEMBER, COMMON, NOT_LOGIN }

    /**
     * Creates the order, reports its number, has it signed and hands it to Alipay.
     */
    fun doAliPay(activity: Activity, productId: Int, callback: PayCallback) = pay(activity, productId, callback)

    /**
     * The signing (subscription) path: the same steps; success only means Alipay took the order,
     * the caller confirms it with getPayStatus.
     */
    fun doAliPaySign(activity: Activity, productId: Int, callback: PayCallback) = pay(activity, productId, callback)

    private fun pay(activity: Activity, productId: Int, callback: PayCallback) {
        DataManager.createOrder(productId) { order ->
            callback.create(order.order_no)
            DataManager.aliPaySign(order.order_no) { orderInfo ->
                // PayTask blocks until the user leaves the payment, so it runs off the main thread
                thread {
                    val result = PayTask(activity).payV2(orderInfo, true)
                    activity.runOnUiThread {
                        if (result["resultStatus"] == "9000") {
                            callback.success(order.order_no)
                        } else {
                            callback.failed(result["memo"] ?: "支付失败")
                        }
                    }
                }
            }
        }
    }

    private fun isSignedIn(): Boolean =
        MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo::class.java) != null

    /**
     * Not signed in: notLogin. Signed in: member for a member, otherwise the store opens.
     */
    fun checkPay(notLogin: () -> Unit, member: () -> Unit) {
        checkPay(ContextHolder.get()) {
            when (it) {
                Status.MEMBER -> member()
                // the store screen is the app's: named, not imported, as this package does not see the UI
                Status.COMMON -> ContextHolder.get().startActivity(
                    Intent().setClassName(ContextHolder.get(), "com.global.tool.hidden.ui.pay.PayActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                Status.NOT_LOGIN -> notLogin()
            }
        }
    }

    fun checkPay(context: Context, result: (Status) -> Unit) {
        if (!isSignedIn()) {
            result(Status.NOT_LOGIN)
            return
        }
        DataManager.getAccountStatus { result(if (it != null) Status.MEMBER else Status.COMMON) }
    }

    /**
     * The gate of a box app's actions: the same check, with notLogin when nobody is signed in.
     */
    fun checkPay(box: BoxAppBean?, notLogin: () -> Unit, result: (Status) -> Unit) {
        checkPay(ContextHolder.get()) {
            if (it == Status.NOT_LOGIN) notLogin() else result(it)
        }
    }

    companion object {
        private val instance by lazy { PayManager() }

        fun get(): PayManager = instance
    }
}
