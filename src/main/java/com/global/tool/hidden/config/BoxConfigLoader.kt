package com.global.tool.hidden.config

import com.global.tool.hidden.data.RuleRepository
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore

/**
 * Gives a box process the rules kept by RuleRepository.
 */
object BoxConfigLoader {

    fun loadRule() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.decodeStringSet(RuleRepository.RULE_KEYS, emptySet())?.forEach { key ->
            val parts = mmkv.decodeString(key)?.split("|") ?: return@forEach
            if (parts.size == 5) {
                FCore.get().addRule(RuleRepository.buildRule(parts[0].toInt(), parts[1], parts[4].toBoolean()))
            }
        }
    }
}
