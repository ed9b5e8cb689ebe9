package com.global.tool.hidden.ui.trans

import android.content.Intent

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityTransBinding
import com.global.tool.hidden.manager.AppManager
import com.global.tool.hidden.ui.base.BaseActivity

class TransActivity: BaseActivity() {
    private lateinit var binding: ActivityTransBinding
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityTransBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener {
            // Result code 1 is set before going back, so the caller receives it.
            setResult(1)
            onBackPressed()
        }
        binding.tvTrans.setOnClickListener {
            toTransAppPage()
        }


        setStatusBarLight()
    }

    override fun initData() {
        binding.includeTitle.tvName.text=getString(R.string.trans_title)
    }

    /**
     * Read again on every resume, so an alias changed while this screen was covered shows on
     * return.
     */
    override fun onResume() {
        super.onResume()
        val alias = localStorage.decodeString("alias")
        val resource = AppManager.getAliasResource(alias)
        // When no resource is found, the icon and name keep their layout defaults.
        if (resource != null) {
            binding.ivAppIcon.setImageResource(resource.icon)
            binding.tvAppName.text = resource.name
        }
    }

    private fun toTransAppPage(){
        val intent = Intent()
        intent.setClass(this,TransAppActivity::class.java)
        startActivity(intent)
    }
}
