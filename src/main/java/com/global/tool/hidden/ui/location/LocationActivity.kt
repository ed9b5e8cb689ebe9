/*
 * Entry screen for location simulation. Its task button runs inside the checkLocationPermissions
 * callback and opens LocationAppActivity when GPS is on; otherwise it sends the user to the GPS
 * settings with request code 1. The back button reports result code 1 before leaving.
 */
package com.global.tool.hidden.ui.location

import android.content.Intent
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityLocationBinding
import com.global.tool.hidden.ui.base.BaseActivity

class LocationActivity : BaseActivity() {

    private lateinit var binding: ActivityLocationBinding

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityLocationBinding.inflate(
            layoutInflater,
            baseBinding.flBase,
            true
        )
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.location_title)
        binding.includeTitle.ivBack.setOnClickListener {
            // Result code 1 is set before onBackPressed, so the caller receives it when this
            // activity finishes.
            setResult(1)
            onBackPressed()
        }
        binding.tvTask.setOnClickListener {
            toChooseAppPage()
        }
        setStatusBarLight()
    }

    private fun toChooseAppPage() {
        checkLocationPermissions {
            if (isOpenGps()) {
                startActivity(Intent(this, LocationAppActivity::class.java))
            } else {
                openGPSSetting(this, 1)
            }
        }
    }

    override fun initData() {
    }
}
