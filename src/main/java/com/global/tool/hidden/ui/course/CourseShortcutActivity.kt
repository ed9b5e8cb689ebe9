/*
 * Shows a shortcut guide image picked for the device ROM, after setting the title bar and a back
 * action that returns result code 1.
 */
package com.global.tool.hidden.ui.course

import android.view.View

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityCourseShortcutBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.ql.recovery.config.Config

class CourseShortcutActivity : BaseActivity() {

    private lateinit var binding: ActivityCourseShortcutBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityCourseShortcutBinding.inflate(
            layoutInflater,
            baseBinding.flBase,
            true
        )
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.course_title_shortcut)
        binding.includeTitle.ivBack.setOnClickListener {
            setResult(1)
            onBackPressed()
        }

        setStatusBarLight()
    }

    override fun initData() {
        // Exactly one image is made visible for each recognised ROM, and ROM_OTHER uses ivSx.
        // There is no ROM_FLYME branch, so Flyme and any unmatched value leave every image's
        // visibility untouched.
        when (Config.ROM) {
            Config.ROM_EMUI -> binding.ivHuawei.visibility = View.VISIBLE

            Config.ROM_MIUI -> binding.ivXiaomi.visibility = View.VISIBLE

            Config.ROM_OPPO -> binding.ivOppo.visibility = View.VISIBLE

            Config.ROM_VIVO -> binding.ivVivo.visibility = View.VISIBLE

            Config.ROM_OTHER -> binding.ivSx.visibility = View.VISIBLE
        }
    }
}
