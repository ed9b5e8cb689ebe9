package com.global.tool.hidden.ui.start

import android.content.Context

import com.zenvolix.lib.FCore
import com.zenvolix.lib.rule.common.PackageRule
import com.global.tool.hidden.R
import com.global.tool.hidden.data.RuleRepository
import com.global.tool.hidden.ui.base.BaseViewModel
import com.global.tool.hidden.util.BoxRepository
import com.global.tool.hidden.util.FileUtil
import com.global.tool.hidden.util.JLog
import com.ql.recovery.bean.ResourceExt
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config
import com.tencent.mmkv.MMKV

import java.io.File

import kotlin.math.pow

class StartViewModel : BaseViewModel() {

    /**
     * These ids are the aliases GuideActivity routes on. TransAppViewModel returns the same list,
     * so change both together.
     */
    fun getAppList(): List<ResourceExt> {

        val list = mutableListOf<ResourceExt>()
        list.add(
            ResourceExt(
                "DefaultAlias",
                R.drawable.app_start_1,
                "默认图标",
                ""
            )
        )
        list.add(
            ResourceExt(
                "Calculator",
                R.drawable.app_7,
                "计算器",
                ""
            )
        )
        list.add(
            ResourceExt(
                "Search",
                R.drawable.app_4,
                "搜索",
                ""
            )
        )

        return list

    }

    /**
     * Button labels in grid order, four per row. The 20 entries give five rows, and the last row
     * is "^", "0", ".", "=".
     */
    fun getCalculatorList(): MutableList<String> {


        val list = mutableListOf<String>()
        list.add("AC")
        list.add("+/-")
        list.add("%")
        list.add("÷")
        list.add("7")
        list.add("8")
        list.add("9")
        list.add("x")
        list.add("4")
        list.add("5")
        list.add("6")
        list.add("-")
        list.add("1")
        list.add("2")
        list.add("3")
        list.add("+")
        list.add("^")
        list.add("0")
        list.add(".")
        list.add("=")
        return list
    }

    /**
     * Any operator not listed returns secondNumber unchanged. Multiply is 'x'. Division by zero
     * gives Infinity or NaN, and % by zero gives NaN; neither throws. Example: (2.0, 3.0, '^')
     * gives 8.0.
     */
    fun calculate(firstNumber: Double, secondNumber: Double, operator: Char): Double {
        var result: Double = secondNumber
        if (operator == '+') result = firstNumber + secondNumber
        else if (operator == '-') result = firstNumber - secondNumber
        else if (operator == 'x') result = firstNumber * secondNumber
        else if (operator == '/') result = firstNumber / secondNumber
        else if (operator == '%') result = firstNumber % secondNumber
        else if (operator == '^') result = firstNumber.pow(secondNumber)
        return result
    }

    fun installDefaultApp(context: Context){
        // Installation runs only while no "user_info" parcelable is stored.
        val userInfo = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo==null){
            launchIO {
                var list: List<String>? =
                    FileUtil.getApkFromInstalledApplications(context, Config.WX_PACK_NAME)
                // A null list installs nothing. Each APK path found is installed for user 0.
                if (list != null) {
                    list.forEach {
                        val result = BoxRepository.install(File(it), Config.WX_PACK_NAME, 0)
                        JLog.d("${it}=====result = ${result.success}")
                        JLog.d("=====result msg = ${result.msg}")
                        // The "hide" flag is written for every APK attempted, whether or not the
                        // install succeeded.
                        localStorage.encode(Config.WX_PACK_NAME, "hide")
                        if (result.success) {
                            // The rule covers the main and push process names and preloads the
                            // main process. It fixes region, language and time zone for that
                            // package.
                            val packageRule: PackageRule =
                                PackageRule.Builder("com.tencent.mm", "com.tencent.mm:push")
                                    .addPreloadProcessName("com.tencent.mm")
                                    .setRegion("CN")
                                    .setLanguage("zh")
                                    .setTimeZone("Asia/Shanghai")
                                    .isDisableKill(true).isVisibleExternalApp(true).setAllowSystemInteraction(true)
                                    .isStablePattern(true)
                                    .build()
                            JLog.d("bl = ${FCore.get().addRule(packageRule)}")


                            // The safe call skips the notification when no handler is registered.
                            Config.baseFragmentHandler?.sendEmptyMessage(65536)

                            // The component status change runs in its own launchIO block, after
                            // the rule is added.
                            launchIO{
                                RuleRepository.changeComponentStatus(
                                    0,
                                    "com.tencent.mm",
                                    112,
                                    "微信",
                                    true
                                )
                            }

                        }
                    }
                }
            }
        }
    }
}
