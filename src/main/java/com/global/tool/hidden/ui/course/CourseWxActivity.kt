/*
 * Shows a static guide screen: the layout is inflated into flBase, the title bar gets its title,
 * and back reports result code 1, then closes. initData is empty because nothing is loaded.
 */
package com.global.tool.hidden.ui.course

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityCourseWxBinding
import com.global.tool.hidden.ui.base.BaseActivity

class CourseWxActivity : BaseActivity() {

    private lateinit var binding: ActivityCourseWxBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityCourseWxBinding.inflate(
            layoutInflater,
            baseBinding.flBase,
            true
        )
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.course_title_wx)
        binding.includeTitle.ivBack.setOnClickListener {
            setResult(1)
            onBackPressed()
        }

        setStatusBarLight()
    }

    override fun initData() {

    }
}
