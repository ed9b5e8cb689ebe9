package com.global.tool.hidden.ui.mine

import android.view.View
import android.widget.TextView
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.ui.base.BaseActivity

/**
 * Extra "index": 1 user agreement, 2 privacy policy, 3 service consent. The consent page answers
 * result 2 when agreed (service_agree is stored) and 1 when refused.
 */
class AgreementActivity : BaseActivity() {

    private lateinit var root: View
    private val index by lazy { intent.getIntExtra("index", 3) }

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        root = layoutInflater.inflate(R.layout.activity_agreement, baseBinding.flBase, true)
    }

    override fun initView() {
        view<View>(R.id.iv_back).setOnClickListener { finish() }
        view<View>(R.id.ll_agreement).visibility = if (index == 3) View.VISIBLE else View.GONE
        view<View>(R.id.tv_agreement).setOnClickListener {
            getLocalStorage().encode("service_agree", true)
            setResult(2)
            finish()
        }
        view<View>(R.id.tv_agreement_cancel).setOnClickListener {
            setResult(1)
            finish()
        }
    }

    override fun initData() {
        val (title, file) = when (index) {
            1 -> "用户协议" to "user_agreement.txt"
            2 -> "隐私政策" to "privacy_policy.txt"
            else -> "服务授权" to "service_consent.txt"
        }
        view<TextView>(R.id.tv_name).text = title
        view<TextView>(R.id.agreement).text = assets.open(file).bufferedReader().use { it.readText() }
    }

    private fun <T : View> view(id: Int): T = root.findViewById<T>(id)!!
}
