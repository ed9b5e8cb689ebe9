/*
 * Shows a shortcut-setup guide whose body section is chosen by the device ROM. The title bar gets
 * its title and back action, then initData reveals the single matching layout section.
 */
package com.global.tool.hidden.ui.course

import android.view.View

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityCourseSettingBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.ql.recovery.config.Config

class CourseSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityCourseSettingBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityCourseSettingBinding.inflate(
            layoutInflater,
            baseBinding.flBase,
            true
        )
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.course_title_shortcut)
        binding.includeTitle.ivBack.setOnClickListener {
            // Result code 1 goes back to the caller before the screen closes.
            setResult(1)
            onBackPressed()
        }

        setStatusBarLight()
    }

    override fun initData() {
        // Only one section is made visible. ROM_OTHER falls back to the Huawei section, and a
        // value matching no branch changes nothing.
        when (Config.ROM) {
            Config.ROM_EMUI -> binding.llHuawei.visibility = View.VISIBLE

            Config.ROM_MIUI -> binding.llMi.visibility = View.VISIBLE

            Config.ROM_OPPO -> binding.llOppo.visibility = View.VISIBLE

            Config.ROM_VIVO -> binding.llVivo.visibility = View.VISIBLE

            Config.ROM_FLYME -> binding.llMeizu.visibility = View.VISIBLE

            Config.ROM_OTHER -> binding.llHuawei.visibility = View.VISIBLE
        }
    }
}
