/*
 * Shows one on/off switch for the "overturn" flag kept in localStorage. initData paints the icon
 * from the stored value, and each tap on ivTask runs toggleOverturn, which flips both the icon and
 * the stored value together. Switching on also needs the "service_agree" flag. If that flag is
 * false, AgreementActivity opens instead and nothing changes.
 */
package com.global.tool.hidden.ui.overturn

import android.content.Intent
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityTurnoverBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.mine.AgreementActivity

class OverturnActivity: BaseActivity() {
    private lateinit var binding: ActivityTurnoverBinding
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityTurnoverBinding.inflate(layoutInflater,baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.overturn_title)
        binding.includeTitle.ivBack.setOnClickListener { this.finish() }
        binding.ivTask.setOnClickListener { toggleOverturn() }
        setStatusBarLight()
    }

    override fun initData() {
        // A missing key reads as false, so on first launch the switch shows as unselected.
        val overturnOn = localStorage.decodeBool("overturn", false)
        if (overturnOn) {
            binding.ivTask.setImageResource(R.drawable.ic_select)
        } else {
            binding.ivTask.setImageResource(R.drawable.ic_unselect)
        }
    }
    private fun toggleOverturn(){
        // Reads the stored value again on each tap rather than keeping a field, so the stored flag
        // is the only state.
        val overturnOn = localStorage.decodeBool("overturn", false)
        if (overturnOn) {
            binding.ivTask.setImageResource(R.drawable.ic_unselect)
            localStorage.encode("overturn", false)
        } else {
            // The default is true, so only an explicitly stored false blocks switching on.
            val agreed = localStorage.decodeBool("service_agree", true)
            // The agreement has to be accepted before the feature can be switched on
            if (!agreed){
                // Returns before the icon or the stored flag change, so the switch stays off until
                // the user taps again.
                return toAgreementPage()
            }
            binding.ivTask.setImageResource(R.drawable.ic_select)
            localStorage.encode("overturn", true)
        }
    }
    private fun toAgreementPage(){
        val intent = Intent(this, AgreementActivity::class.java)
        intent.putExtra("index", 3)
        startActivityForResult(intent,2)
    }

}
