/*
 * Shows a static notice screen: its layout is inflated into the base layout's flBase container,
 * the shared title bar gets the notice title, and the back icon closes the screen.
 */
package com.global.tool.hidden.ui.course

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityAppNoticeBinding
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.ui.base.BaseActivity

class AppNoticeActivity : BaseActivity() {

    private lateinit var binding: ActivityAppNoticeBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // The layout is attached to flBase at once. binding is lateinit, so initView and initData
        // depend on this assignment having run.
        binding = ActivityAppNoticeBinding.inflate(
            layoutInflater, baseBinding.flBase, true
        )
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.title_hide_notice)
    }
}
