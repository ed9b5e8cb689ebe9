/*
 * Customer-service screen that inflates its layout into the base activity's container, wires the
 * back, course and chat entries, and sets the title. Course taps open QuestionActivity. Chat taps
 * pass through checkLogin, then getUserInfo, then open the support URL with the user's nickname
 * and id. Both paths ignore a tap that DoubleUtils flags as a fast repeat.
 */
package com.global.tool.hidden.ui.mine

import android.content.Intent
import android.net.Uri
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityCustomServiceBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.DoubleUtils

class CustomerServiceActivity : BaseActivity() {

    private lateinit var binding: ActivityCustomServiceBinding

    /**
     * The base comes from the ql.server.url system property or a fixed fallback. The query already
     * holds parameters, so later additions start with &.
     */
    private val privacyUrl = (System.getProperty("ql.server.url") ?: "https://support.example/") + "customer/index?source=Lockey&platform=Android"

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // The binding is lateinit, so initView and initData fail if this has not run first.
        binding = ActivityCustomServiceBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener { finish() }

        binding.tvCustomerContent.setOnClickListener { toCoursePage() }

        binding.llCustomerOpen.setOnClickListener { openWechat() }
        binding.llCourseOpen.setOnClickListener { toCoursePage() }
    }

    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.customer_title)
    }

    private fun openWechat() {
        checkLogin {
            toCustomerChatPage()
        }
    }

    private fun toCoursePage() {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        startActivity(Intent(this, QuestionActivity::class.java))
    }

    private fun toCustomerChatPage() {
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        getUserInfo {
            // The nickname is user-chosen text, so it is encoded before going into the query
            val uri = Uri.parse(privacyUrl + "&name=${Uri.encode(it.nickname)}&uid=${it.id}")
            // ACTION_VIEW hands the URL to whatever app handles it, such as a browser.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

    }
}
