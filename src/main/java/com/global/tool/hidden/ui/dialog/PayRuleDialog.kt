/*
 * Shows a bottom dialog that summarises an auto-renewing plan from a Server record: a title and a
 * renewal line built from its price, today's date, and two future dates. period_type chooses both
 * the wording and the date offsets. Values 2, 3 and 4 select the monthly, quarterly and yearly
 * texts. Construction runs initView, which sets the texts and the button, and then initData, which
 * fills the dates and finally calls show. Tapping tvTask closes the dialog and calls res.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogPayRuleBinding
import com.global.tool.hidden.util.AppUtil
import com.ql.recovery.base.BaseDialog
import com.ql.recovery.bean.Server

class PayRuleDialog(
    val activity: Activity,
    private val server:Server,
    private val res:()->Unit

) : BaseDialog(activity) {
    private lateinit var binding: DialogPayRuleBinding


    init {
        initView()
    }



    private fun initView(){
        binding  = DialogPayRuleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        // res takes no arguments. A back press also closes the dialog, but it skips res.
        binding.tvTask.setOnClickListener {
            cancel()
            res()
        }

        // A period_type other than 2, 3 or 4 matches no branch, so both description views keep
        // whatever the layout gives them.
        when(server.period_type){

            2->{
                binding.tvNextDateDes.text="${server.price}/月自动续费，畅享月度会员"
                binding.tvFirstDes.text="${server.price}元月度优惠套餐"
            }
            3->{
                binding.tvFirstDes.text="${server.price}元季度优惠套餐"
                binding.tvNextDateDes.text="${server.price}/季自动续费，畅享季度会员"
            }
            4->{
                binding.tvFirstDes.text="${server.price}元年度优惠套餐"
                binding.tvNextDateDes.text="${server.price}/年自动续费，畅享年度会员"

            }

        }

        initData()
    }


    private fun initData(){
        // tvDateOne shows today's date for every period type. tvDateTwo and tvDateThree are filled
        // only for 2, 3 and 4.
        val startDate=AppUtil.getTodayDate()
        binding.tvDateOne.text= startDate
        when(server.period_type){
            2->{
                // 29 and 30 days ahead
                val a=System.currentTimeMillis()+2505600000L
                // In every branch b minus a is 86400000 ms, so tvDateTwo always falls one day
                // before tvDateThree. Each timestamp reads the clock separately, so the two can
                // drift by a few extra milliseconds.
                val b=System.currentTimeMillis()+2592000000L
                val dotDate=AppUtil.timeStamp2Date(a,"yyyy-MM-dd")
                val nextDate=AppUtil.timeStamp2Date(b,"yyyy-MM-dd")
                binding.tvDateTwo.text=dotDate
                binding.tvDateThree.text=nextDate

            }
            3->{
                // 89 and 90 days ahead
                val a=System.currentTimeMillis()+7689600000L
                val b=System.currentTimeMillis()+7776000000L
                val dotDate=AppUtil.timeStamp2Date(a,"yyyy-MM-dd")
                val nextDate=AppUtil.timeStamp2Date(b,"yyyy-MM-dd")
                binding.tvDateTwo.text=dotDate
                binding.tvDateThree.text=nextDate
            }
            4->{
                // 364 and 365 days ahead
                val a=System.currentTimeMillis()+31449600000L
                val b=System.currentTimeMillis()+31536000000L
                val dotDate=AppUtil.timeStamp2Date(a,"yyyy-MM-dd")
                val nextDate=AppUtil.timeStamp2Date(b,"yyyy-MM-dd")
                binding.tvDateTwo.text=dotDate
                binding.tvDateThree.text=nextDate
            }

        }

        // show runs last, after the texts and dates are set, so the dialog opens already filled.
        show()
    }

    /**
     * Unlike the centred dialogs, this one never reads the screen width. MATCH_PARENT with bottom
     * gravity spans the full width instead.
     */
    override fun show() {
        val layoutParams = window!!.attributes
        window!!.decorView.setPadding(0, 0, 0, 0)
        layoutParams.gravity = Gravity.BOTTOM

        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT

        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.5f
        window!!.attributes = layoutParams
        super.show()
    }
}
