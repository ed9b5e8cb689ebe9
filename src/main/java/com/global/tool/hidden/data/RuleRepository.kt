package com.global.tool.hidden.data

import com.global.tool.hidden.util.JLog
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore
import com.zenvolix.lib.rule.common.PackageRule

/**
 * Turns a box app's components on or off for a box user: the rule is given to the engine at once
 * and kept, so the box processes load it again at their start (BoxConfigLoader).
 */
object RuleRepository {

    const val RULE_KEYS = "box_rule_keys"

    fun changeComponentStatus(userId: Int, pkg: String, flag: Int, label: String, enable: Boolean) {
        val mmkv = MMKV.defaultMMKV()
        val key = "box_rule_${userId}_$pkg"
        mmkv.encode(key, "$userId|$pkg|$flag|$label|$enable")
        val keys = mmkv.decodeStringSet(RULE_KEYS, emptySet())!!.toMutableSet()
        keys.add(key)
        mmkv.encode(RULE_KEYS, keys)
        JLog.d("component status of $label ($pkg, user $userId, flag $flag): $enable")
        FCore.get().addRule(buildRule(userId, pkg, enable))
    }

    fun buildRule(userId: Int, pkg: String, enable: Boolean): PackageRule =
        PackageRule.Builder(pkg).addUserId(userId).isEnable(enable).build()
}
