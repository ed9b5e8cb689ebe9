/*
 * Shows a centered offer dialog with the service's price, its struck-through original price and a
 * countdown from 59 minutes that refreshes every 100 ms. The timer starts inside initView during
 * construction, and the overridden cancel() stops it. Buy cancels the dialog and then calls
 * startPay, while the cancel button only closes it. Construction does not call show(), so the
 * caller must.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogBenefitBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.util.AppUtil
import com.ql.recovery.bean.Server

class BenefitDialog(activity: Activity, private val service: Server, private val startPay: () -> Unit) :
    BaseDialog(activity) {
    private lateinit var binding: DialogBenefitBinding
    private lateinit var timer: CountDownTimer

    init {
        initView()
    }

    private fun initView() {
        binding = DialogBenefitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)

        binding.tvPrice.text = service.price
        binding.tvOriginPrice.text = "原价¥${service.origin_price}"
        // OR-ing in the strike-through flag keeps the paint flags the view already has.
        binding.tvOriginPrice.paintFlags = binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        initTimer()

        binding.buy.setOnClickListener {
            cancel()
            startPay()
        }

        binding.cancel.setOnClickListener {
            cancel()
        }
    }

    private fun initTimer() {
        var number = 0
        // The countdown lasts 59 * 60 * 1000 = 3,540,000 ms and ticks every 100 ms.
        timer = object : CountDownTimer(59 * 60 * 1000L, 100) {
            override fun onTick(millisUntilFinished: Long) {
                val time = AppUtil.timeStamp2Date(millisUntilFinished, "mm:ss:SSS")
                val list = time.split(":")
                // If the formatted text does not split into exactly three fields, the labels keep
                // their previous values for that tick.
                if (list.size == 3){
                    binding.minutes.text = list[0]
                    binding.seconds.text = list[1]
                    binding.milliseconds.text = list[2]
                }
                number++
            }

            override fun onFinish() {
            }
        }.start()
    }

    override fun cancel() {
        super.cancel()
        // Stops the countdown so it stops writing to the views after dismissal; timer is always
        // set here because initView runs in init.
        timer.cancel()
    }

    override fun show() {
        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        window.attributes = lp
        super.show()
    }
}
