/*
 * Shows a voice setting screen inside the base layout's container: the title bar gets its text and
 * a back action, and the toggle image reflects a boolean read from local storage under the key
 * "voice". Tapping the toggle does not change that value; it only shows a short toast.
 */
package com.global.tool.hidden.ui.voice

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityVoiceBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.ToastUtil

class VoiceActivity : BaseActivity() {
    private lateinit var binding: ActivityVoiceBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityVoiceBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.voice_title)
        binding.includeTitle.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.ivVoice.setOnClickListener {
            openVoice()
        }

        setStatusBarLight()
    }

    override fun initData() {
        // A missing key reads as false, so the unselected image stays until something else stores
        // true.
        val open = getLocalStorage().decodeBool("voice",false)
        if (open) {
            binding.ivVoice.setImageResource(R.drawable.ic_select)
        }else {
            binding.ivVoice.setImageResource(R.drawable.ic_unselect)
        }
    }

    private fun openVoice() {
        ToastUtil.showShort(this,"功能即将上线")
    }
}
