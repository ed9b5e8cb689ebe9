/*
 * Runs a membership store screen: a three-column grid of products, a grid of benefit images, a
 * 30-minute countdown, Alipay payments through PayManager, and a membership refresh once payment
 * succeeds. initView wires the clicks, builds both adapters, asks DataManager for the account
 * status, starts the timer and loads the products. Tapping a product sets currentServer, redraws
 * the grid and refills the price header. Every payment starts in checkPay, which debounces and
 * then either pays at once or goes through terms dialogs first. currentServer, orderSn and
 * checkPay are shared by the payment callbacks and the status polling on the main-thread handler.
 */
package com.global.tool.hidden.ui.pay

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityStoreBinding
import com.global.tool.hidden.databinding.ItemBenefitBinding
import com.global.tool.hidden.databinding.ItemServerBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.dialog.BenefitDialog
import com.global.tool.hidden.ui.dialog.PayRuleDialog
import com.global.tool.hidden.ui.dialog.TermsDialog
import com.global.tool.hidden.ui.dialog.WaitingDialog
import com.global.tool.hidden.ui.mine.AgreementActivity
import com.global.tool.hidden.ui.mine.CustomerServiceActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.DoubleUtils
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.Server
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.callback.PayCallback
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.ql.recovery.manager.PayManager

class PayActivity : BaseActivity() {

    /**
     * Inflated into the base layout's flBase container by getViewBinding, so it must be set before
     * initView touches any view.
     */
    private lateinit var binding: ActivityStoreBinding

    // 是否需要查询支付状态
    private var checkPay = false

    /*倒计时*/
    private var timer: CountDownTimer? = null

    /*商品数据*/
    private val mList: ArrayList<Server> = ArrayList()
    /**
     * Drawable resource ids shown by adapter; loadBenefits refills it in place and then notifies
     * adapter.
     */
    private val benefitList = ArrayList<Int>()
    /**
     * Built once in initServerList from mList; loadServerList changes mList and then calls
     * notifyDataSetChanged on it.
     */
    private lateinit var mAdapter: DataAdapter<Server>

    // 权益适配器
    lateinit var adapter: DataAdapter<Int>

    /**
     * The period_type 5 product found in loadServerList; onBackPressed offers it in BenefitDialog
     * and ends the screen at once when it is null.
     */
    var activityServer: Server? = null
    /**
     * The selected product: it decides which grid item is highlighted, what reloadService shows
     * and which id doPay sends.
     */
    var currentServer: Server? = null

    private var monthlyServer: Server? = null

    /**
     * Posts the delayed status queries of checkStatus on the main thread, so their callbacks can
     * touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Empty until a PayCallback reports an order id; checkPayStatus does nothing while it is
     * blank.
     */
    private var orderSn = ""

    // 支付中状态展示
    var waitingDialog: WaitingDialog? = null

    // 简易防抖
    private var lastClickTime: Long = 0L


    /**
     * Attaches the store layout as a child of the base layout instead of replacing it.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityStoreBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    /**
     * initBenefitList and initServerList run before checkMemberStatus and loadServerList so their
     * callbacks find adapter and mAdapter already set.
     */
    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener { _ ->
            onBackPressed()
        }
        binding.ivPayTask.setOnClickListener {
            checkPay()
        }
        binding.tvAgreement.setOnClickListener {
            toAgreementPage(1)
        }
        binding.tvAgreementCancel.setOnClickListener {
            toAgreementPage(2)
        }
        binding.tvFeedback.setOnClickListener {
            toCustomerPage()
        }
        binding.includeTitle.root.background =
            ResourcesCompat.getDrawable(resources, R.color.white, null)
        setStatusBarLight()

        initBenefitList()
        initServerList()
        // 查询是否是会员
        checkMemberStatus()

        initTimer()
        loadServerList()
    }

    /**
     * waitingDialog is created here; every use goes through ?. so a status check before this point
     * just skips the dialog.
     */
    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.store_title)
        waitingDialog = WaitingDialog(this)
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * A null status is handled as no membership, so all purchase views are shown and the
     * four-column benefit set loads; any other value hides them, swaps the title and loads the
     * two-column set.
     */
    fun checkMemberStatus() {
        DataManager.getAccountStatus { i ->
            if (i == null) {
                binding.ivPayTask.visibility = View.VISIBLE
                binding.llAgreement.visibility = View.VISIBLE
                binding.flPurchase.visibility = View.VISIBLE
                binding.tvPurchaseTitle.visibility = View.VISIBLE
                binding.tvFeedback.visibility = View.VISIBLE
                binding.rcProduct.visibility = View.VISIBLE
                binding.includeTitle.tvName.text = getString(R.string.store_title)
                loadBenefits(false)
            } else {
                binding.ivPayTask.visibility = View.GONE
                binding.llAgreement.visibility = View.GONE
                binding.flPurchase.visibility = View.GONE
                binding.tvPurchaseTitle.visibility = View.GONE
                binding.tvFeedback.visibility = View.GONE
                binding.rcProduct.visibility = View.GONE
                binding.includeTitle.tvName.text = getString(R.string.store_title_2)
                loadBenefits(true)
            }
        }
    }

    /**
     * Polls only when a product is selected, checkPay is set and an order id exists; permanent
     * products (period_type 5) are skipped here because doPay reports their success directly.
     */
    private fun checkPayStatus() {
        JLog.d("currentServer: $currentServer")
        JLog.d("checkPay: $checkPay")
        JLog.d("orderSn: $orderSn")

        if (currentServer == null || !checkPay || orderSn.isBlank()) {
            return
        }

        if (currentServer?.period_type == 5) {
            return
        }

        waitingDialog?.show()

        // One immediate query; on failure, polling falls back to checkStatus starting at round 0.
        DataManager.getPayStatus(orderSn) {
            if (it) {
                waitingDialog?.cancel()
                checkMemberStatus()
                paySuccess()
            } else {
                checkStatus(0)
            }
        }
    }

    /**
     * Each round waits 3000 ms and then queries orderSn; rounds 0 to 10 give at most 11 queries,
     * about 33 seconds, before the waiting dialog is dismissed without success.
     */
    fun checkStatus(circle: Int) {
        handler.postDelayed({
            DataManager.getPayStatus(orderSn) {
                // Drops the result if the screen is closing, so no dialog or view is touched after
                // destroy.
                if (!this@PayActivity.isFinishing && !this@PayActivity.isDestroyed) {
                    if (it) {
                        waitingDialog?.cancel()
                        checkMemberStatus()
                        paySuccess()
                    } else {
                        if (circle < 10) checkStatus(circle + 1) else waitingDialog?.cancel()
                    }
                }
            }
        }, 3000)
    }

    private fun initBenefitList() {
        adapter = DataAdapter.Builder<Int>().setData(benefitList)
            .setLayoutId(R.layout.item_benefit).addBindView { itemView, itemData ->
                val binding = ItemBenefitBinding.bind(itemView)
                binding.ivPic.setImageResource(itemData)
            }.create()
        // Zero change duration stops items flickering when notifyDataSetChanged rebinds them.
        binding.rcBenefits.itemAnimator?.changeDuration = 0 //解决item 闪烁
        binding.rcBenefits.adapter = adapter
    }

    /**
     * Counts down 30 minutes, ticking every 100 ms, and splits the remaining time formatted as
     * mm:ss:SSS into three views.
     */
    private fun initTimer() {
        var number = 0
        timer = object : CountDownTimer(30 * 60 * 1000L, 100) {
            override fun onTick(millisUntilFinished: Long) {
                var timeDate: String = AppUtil.timeStamp2Date(millisUntilFinished, "mm:ss:SSS")
                var timeList = timeDate.split(":")
                // If the formatted text does not split into exactly three parts, the views keep
                // their last values.
                if (timeList.size == 3) {
                    binding.minutes.text = timeList[0]
                    binding.seconds.text = timeList[1]
                    binding.milliseconds.text = timeList[2]
                }
                number++
            }

            override fun onFinish() {
            }
        }
        timer?.start()
    }

    /**
     * Binds each product's price, a struck-through origin price and a per-day price for the timed
     * periods; highlighting follows currentServer.
     */
    private fun initServerList() {
        mAdapter = DataAdapter.Builder<Server>().setData(mList)
            .setLayoutId(R.layout.item_server).addBindView { itemView, itemData ->
                val bind = ItemServerBinding.bind(itemView)
                bind.price.text = itemData.price
                bind.originPrice.text = "原价￥" + itemData.origin_price
                bind.originPrice.paintFlags =
                    bind.originPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // The per-day price divides price by the period's days: 360 for type 4, 90 for
                // type 3, 30 for type 2; for example a price of 198 on type 4 shows ￥0.55/天. price
                // must parse as a number for these three types.
                when (itemData.period_type) {
                    4 -> {
                        // 年会员
                        bind.ivMenuType.setImageResource(R.drawable.item_year)
                        bind.flHint.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_item_hint_2, null)
                        val pricePer = String.format("%.2f", (itemData.price.toDouble() / 360f))
                        bind.tvMenuBenefit.text = "￥$pricePer/天"
                        bind.tvPricePer.text = "限时活动"
                        bind.tvMenuBenefit.textSize = 13f
                    }
                    // Permanent membership shows a fixed text instead of a per-day price.
                    5 -> {
                        // 永久会员
                        bind.ivMenuType.setImageResource(R.drawable.item_forever)
                        bind.flHint.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_item_hint_1, null)
                        bind.tvMenuBenefit.text = "永久更新会员权益"
                        bind.tvMenuBenefit.textSize = 11f
                    }
                    3 -> {
                        bind.ivMenuType.setImageResource(R.drawable.item_season)
                        bind.flHint.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_item_hint_2, null)
                        val pricePer = String.format("%.2f", (itemData.price.toDouble() / 90f))
                        bind.tvMenuBenefit.text = "￥$pricePer/天"
                        bind.tvMenuBenefit.textSize = 13f
                    }
                    2 -> {
                        bind.ivMenuType.setImageResource(R.drawable.item_month)
                        bind.flHint.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_item_hint_3, null)
                        val pricePer = String.format("%.2f", (itemData.price.toDouble() / 30f))
                        bind.tvMenuBenefit.text = "￥$pricePer/天"
                        bind.tvMenuBenefit.textSize = 13f
                    }
                }

                // Each bind compares with currentServer, so a full notifyDataSetChanged moves the
                // highlight to the new selection.
                if (currentServer == itemData) {
                    itemView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.pay_item_select, null)
                    bind.tvMenuBenefit.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_corner_bottom_8_5d3a19,
                        null
                    )
                    bind.tvMenuBenefit.setTextColor(Color.WHITE)
                } else {
                    itemView.background =
                        ResourcesCompat.getDrawable(resources, R.drawable.pay_item_unselect, null)
                    bind.tvMenuBenefit.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.shape_corner_bottom_8_f2d6a1,
                        null
                    )
                    bind.tvMenuBenefit.setTextColor(Color.parseColor("#B37E45"))
                }

                // Selecting rebinds every item to move the highlight, then refreshes the header
                // price area for the new choice.
                itemView.setOnClickListener {
                    currentServer = itemData
                    mAdapter.notifyDataSetChanged()
                    reloadService()
                }
            }.create()
        binding.rcProduct.adapter = mAdapter

        binding.rcProduct.layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * An empty result returns early and keeps the list already shown; otherwise the list is
     * replaced by the new products.
     */
    private fun loadServerList() {
        DataManager.getProductList {
            if (it.isEmpty()) return@getProductList
            mList.clear()
            it.forEach { server ->
                mList.add(server)
                // 永久会员
                if (server.period_type == 5) {
                    activityServer = server
                    currentServer = server
                    monthlyServer = server
                    reloadService()
                }
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clears first, so the repeated calls from checkMemberStatus never duplicate images; each set
     * has seven images, plus an eighth when the ROM is not MIUI.
     */
    private fun loadBenefits(isMember: Boolean) {
        benefitList.clear()

        if (!isMember) {
            benefitList.add(R.drawable.p_f_001)
            benefitList.add(R.drawable.p_f_002)
            benefitList.add(R.drawable.p_f_003)
            benefitList.add(R.drawable.p_f_004)
            benefitList.add(R.drawable.p_f_005)
            benefitList.add(R.drawable.p_f_007)
            benefitList.add(R.drawable.p_f_008)
            // 非 MIUI 系统多一项权益
            if (Config.ROM != Config.ROM_MIUI) {
                benefitList.add(R.drawable.p_f_006)
            }
            // Non-members get four columns, members two.
            binding.rcBenefits.layoutManager = GridLayoutManager(this, 4)
            adapter.notifyDataSetChanged()
        } else {
            benefitList.add(R.drawable.p_f_01)
            benefitList.add(R.drawable.p_f_02)
            benefitList.add(R.drawable.p_f_03)
            benefitList.add(R.drawable.p_f_04)
            benefitList.add(R.drawable.p_f_05)
            benefitList.add(R.drawable.p_f_07)
            benefitList.add(R.drawable.p_f_08)
            // 非 MIUI 系统多一项权益
            if (Config.ROM != Config.ROM_MIUI) {
                benefitList.add(R.drawable.p_f_06)
            }
            binding.rcBenefits.layoutManager = GridLayoutManager(this, 2)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Fills the header from currentServer; the countdown group is visible only for permanent
     * products. A period_type outside 2 to 5 updates only the origin price and leaves the image
     * and price from the previous selection.
     */
    private fun reloadService() {
        currentServer?.apply {
            binding.tvOriginPrice.text = "原价$origin_price"          //原价
            binding.tvOriginPrice.paintFlags =
                binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            when (period_type) {
                5 -> {
                    binding.ivThreeDaysTag.setImageResource(R.drawable.item_forever_benefit)
                    binding.groupTimer.visibility = View.VISIBLE
                    binding.tvPrice.text = price
                }
                4 -> {
                    binding.ivThreeDaysTag.setImageResource(R.drawable.item_year)
                    binding.groupTimer.visibility = View.GONE
                    binding.tvPrice.text = price
                }
                3 -> {
                    binding.ivThreeDaysTag.setImageResource(R.drawable.item_season)
                    binding.groupTimer.visibility = View.GONE
                    binding.tvPrice.text = price
                }
                2 -> {
                    binding.ivThreeDaysTag.setImageResource(R.drawable.item_month)
                    binding.groupTimer.visibility = View.GONE
                    binding.tvPrice.text = price
                }
            }
        }
    }

    /**
     * Debounce example: a click at 0 ms proceeds, one at 1500 ms returns without resetting
     * lastClickTime, and one at 2100 ms proceeds and resets it.
     */
    fun checkPay() {
        // 简易防抖
        if (lastClickTime == 0L) {
            lastClickTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // 支付前先校验登录状态
        checkLogin {
            if (currentServer == null) {
                ToastUtil.showShort(this, "请选择套餐")
                return@checkLogin
            }

            // Permanent products pay at once; other periods go through the terms and pay-rule
            // dialogs, which also end in a consume payment.
            if (currentServer!!.period_type == 5) {
                doPay(this, "consume", currentServer!!.id)
            } else {
                toAgreementPage(3)
            }
        }
    }

    /**
     * type selects the Alipay call: "consume" is a one-time purchase reported through success, and
     * "sub" is a signed payment whose result is found later by polling. Any other type does
     * nothing.
     */
    fun doPay(activity: Activity, type: String, productId: Int) {
        if ("consume" == type) {
            // 单次消耗
            PayManager.get().doAliPay(activity, productId, object : PayCallback {
                // This callback may arrive off the main thread, so the success handling is posted
                // to the UI thread.
                override fun success(orderId: String) {
                    JLog.i("consume orderId = $orderId")
                    runOnUiThread {
                        paySuccess()
                    }
                }

                // Keeps the order id as soon as the order exists, so a status query can use it
                // before success arrives.
                override fun create(orderId: String) {
                    orderSn = orderId
                }

                override fun failed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showShort(activity, msg)
                    }
                }
            })
        } else if ("sub" == type) {
            // 签名支付
            PayManager.get().doAliPaySign(activity, productId, object : PayCallback {
                // Success here only records the order and sets checkPay; checkPayStatus then
                // confirms the payment with the server.
                override fun success(orderId: String) {
                    JLog.i("sub orderId = $orderId")
                    orderSn = orderId
                    // 标记需要查询支付结果
                    checkPay = true
                }

                override fun create(orderId: String) {
                    orderSn = orderId
                }

                override fun failed(msg: String) {
                    runOnUiThread {
                        ToastUtil.showShort(activity, msg)
                    }
                }
            })
        }
    }

    /**
     * Clearing checkPay stops checkPayStatus from polling the finished order again.
     */
    fun paySuccess() {
        checkPay = false
        ToastUtil.showShort(this, "支付成功")
        JLog.d("支付成功")
        // 刷新会员状态
        checkMemberStatus()
        // 通知 BaseFragment 刷新
        Config.baseFragmentHandler?.sendEmptyMessage(65536)

    }

    /**
     * Index 1 and 2 show the matching terms and then open AgreementActivity with that index; 3
     * chains the terms dialog, the pay-rule dialog and a consume payment for currentServer, which
     * checkPay has already checked for null.
     */
    private fun toAgreementPage(index: Int) {
        when (index) {
            1, 2 -> {
                TermsDialog(this, index) {
                    startActivity(
                        Intent(
                            this,
                            AgreementActivity::class.java
                        ).apply { putExtra("index", index) })
                }
            }
            3 -> {
                TermsDialog(this, 3) {
                    PayRuleDialog(this, currentServer!!) {
                        doPay(this, "consume", currentServer!!.id)
                    }
                }
            }
        }
    }

    /**
     * The fast double-click guard keeps repeated taps from opening several support screens.
     */
    private fun toCustomerPage() {
        if (!DoubleUtils.isFastDoubleClick()) {
            startActivity(Intent(this, CustomerServiceActivity::class.java))
        }
    }

    /**
     * Without a stored user_info the screen just closes; once benefit_show is set the normal back
     * action runs. Otherwise a non-member with an activity offer is shown BenefitDialog instead of
     * leaving.
     */
    override fun onBackPressed() {
        if (getLocalStorage().decodeParcelable(
                "user_info",
                UserInfo::class.java
            ) == null
        ) {
            finish()
        } else if (getLocalStorage().decodeBool("benefit_show", false)
        ) {
            super.onBackPressed()
        } else {
            if (activityServer == null) {
                finish()
            } else {
                DataManager.getAccountStatus {
                    if (it != null) finish()
                    else {
                        // Sets the flag before showing the dialog, so the next back press takes
                        // the normal path even if this dialog is dismissed.
                        getLocalStorage().encode("benefit_show", true)
                        // Accepting the offer selects the activity product and starts checkPay,
                        // which applies the same debounce and login check as the buy button.
                        BenefitDialog(this, activityServer!!) {
                            currentServer = activityServer
                            adapter.notifyDataSetChanged()
                            checkPay()
                        }.show()
                    }
                }
            }
        }

    }
}
