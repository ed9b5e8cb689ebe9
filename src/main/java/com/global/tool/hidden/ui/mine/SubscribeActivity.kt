/*
 * Shows the account's subscription details and lets the user cancel the subscription.
 * getViewBinding attaches the layout into the base layout's flBase container, initView wires the
 * back and cancel buttons, and initData sets the title. loadSubscribeInfo runs from onResume, so
 * the details are fetched again each time the screen returns to the foreground. Cancelling passes
 * through a login check, a confirmation dialog and DataManager.alipayUnregister. A successful
 * cancel calls loadSubscribeInfo again so the screen shows the new status.
 */
package com.global.tool.hidden.ui.mine

import android.annotation.SuppressLint
import android.view.View

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivitySubscribeBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.dialog.HintDialog
import com.ql.recovery.manager.DataManager
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.ToastUtil

class SubscribeActivity: BaseActivity() {

    private lateinit var binding: ActivitySubscribeBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Passing true attaches the inflated view to flBase straight away, so no separate addView
        // call is needed.
        binding = ActivitySubscribeBinding.inflate(
            layoutInflater, baseBinding.flBase, true
        )
    }

    override fun initView() {

        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }

        binding.tvUnregister.setOnClickListener {
            unregister()
        }
    }

    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.title_subscribe)

    }

    override fun onResume() {
        super.onResume()

        loadSubscribeInfo()

    }

    @SuppressLint("SetTextI18n")
    private fun loadSubscribeInfo() {
        // A null status hides the whole subscription block. Otherwise every field below is filled
        // from the same status object.
        DataManager.getAccountStatus { status ->

            if (status == null) {
                binding.flSubscribe.visibility = View.GONE
            }
            else {
                binding.flSubscribe.visibility = View.VISIBLE
                binding.tvSubscribeDate.text = AppUtil.timeStamp2Date(status.expires_date,"")

                // Only status 1 shows the cancel button and a real next renewal date and price.
                // Any other status hides the button and puts the same placeholder text in both
                // fields.
                if (status.status == 1){
                    binding.tvUnregister.visibility = View.VISIBLE
                    binding.tvNextDate.text = AppUtil.timeStamp2Date(status.renewal_date,"")
                    binding.tvNextPrice.text = "¥${status.price}"
                }
                else {
                    binding.tvUnregister.visibility = View.GONE
                    binding.tvNextDate.text = "无"
                    binding.tvNextPrice.text = "无"
                }

                // A value that none of these when blocks handles leaves that view's earlier text
                // or image unchanged.
                when(status.status){
                    1 -> binding.tvStatus.text = "订阅中"
                    2 -> binding.tvStatus.text = "已暂停"
                    3 -> binding.tvStatus.text = "已取消"
                    4 -> binding.tvStatus.text = "已过期"
                    5 -> binding.tvStatus.text = "已退款"
                }

                when (status.type){
                    2 -> binding.tvSubscribeName.text = "连续包月管理"
                    3 -> binding.tvSubscribeName.text = "连续包季管理"
                    4 -> binding.tvSubscribeName.text = "连续包年管理"
                }

                when(status.pay_type){
                    2 -> {
                        binding.ivQd.setImageResource(R.drawable.alipay)
                        binding.tvQdName.text = "支付宝"
                    }
                    3 -> {
                        binding.ivQd.setImageResource(R.drawable.apple)
                        binding.tvQdName.text = "苹果"
                    }
                }
            }
        }
    }

    private fun unregister() {
        // The whole cancel flow runs only inside checkLogin. In the dialog, only the left button
        // goes on to call DataManager.alipayUnregister; any other choice just closes the dialog.
        checkLogin {
            val title = "解约后您的高级会员权限将会取消"
            HintDialog(this, "提示",title,false,"取消并放弃", "我再想想"){ dialog, type ->
                dialog.cancel()

                when(type){
                    HintDialog.Type.Left -> {
                        // A failed cancel shows nothing and does not reload. A successful one
                        // shows a toast and refreshes the block through loadSubscribeInfo.
                        DataManager.alipayUnregister { success->
                            if (success){
                                ToastUtil.show(this,"解约成功")
                                loadSubscribeInfo()
                            }
                        }
                    }
                    else ->{}
                }
            }
        }
    }
}
