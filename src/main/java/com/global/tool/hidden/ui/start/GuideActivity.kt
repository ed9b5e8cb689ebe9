package com.global.tool.hidden.ui.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.global.tool.hidden.manager.AppManager
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.JLog
import com.tencent.mmkv.MMKV

class GuideActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView(){

        setAlias()
    }

    /**
     * When no alias is stored nothing is opened, and this activity stays up with no content.
     */
    private fun setAlias(){
        val alias = MMKV.defaultMMKV().decodeString("alias")
        val aliasList = AppManager.getAliasList()
        if (alias != null) {
            // The launcher alias is applied before routing. "DefaultAlias" and "Calculator" open
            // the calculator page. Any other alias, such as "Search", opens the web page.
            AppUtil.setLaunchActivity(this, aliasList, alias)
            when (alias) {
                "DefaultAlias" -> {
                    openCalculatorPage()
                }

                "Calculator" -> {
                    openCalculatorPage()
                }

                else -> {
                    openWebPage()
                }
            }
        }
    }

    private fun openCalculatorPage(){
        JLog.d("openCalculatorPage()")
        val intent = Intent()
        intent.setClass(this,MainActivity::class.java)
        intent.putExtra("index","calculator")
        startActivity(intent)
        // Zero transitions around both startActivity and finish make the hand-off to MainActivity
        // show no animation.
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun openWebPage(){
        val intent = Intent()
        intent.setClass(this,MainActivity::class.java)
        intent.putExtra("index","web")
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
    }
}
