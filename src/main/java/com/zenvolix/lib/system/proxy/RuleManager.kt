/*
 * Applies table-driven rules to proxied calls in place of per-method hook classes. Rules live in a
 * map shared through the companion, keyed either by declaring class plus method name or by class
 * name alone, and setup fills that map whenever an instance is built. hasHook reports whether
 * either key is present. invokeHook relies on that check having passed: it may rewrite package and
 * uid arguments, then returns a fixed value, returns null, or forwards the call to the client-side
 * or normal result path. The flag-taking addRule packs its options as bits of an Int.
 */
package com.zenvolix.lib.system.proxy

import com.zenvolix.lib.FCore
import com.zenvolix.lib.rule.common.action.ProcessRuleAction
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace
import com.zenvolix.lib.utils.compat.BuildCompat
import java.lang.reflect.Method
import space.ResultHandler
import space.SliceBuilder

class RuleManager:FIManager() {

    /**
     * rule repeats the key the entry was stored under; clientCall is set only by the one-argument
     * addRule.
     */
    data class MethodRule (
        val rule: String,
        val replace: Boolean,
        val clientCall: Boolean,
        val returnValue: Any?,
        val isNullValue: Boolean
    ) {
        override fun toString(): String {
            return "FastMethod(rule=$rule, replace=$replace, clientCall=$clientCall, returnValue=$returnValue, isNullValue=$isNullValue"
        }
    }

    /**
     * The class-wide key means a class name entry claims every method of that class that has no
     * entry of its own.
     */
    override fun hasHook(method: Method): Boolean {
        val key = method.declaringClass.name + "" + method.name
        val key2 = method.declaringClass.name
        return rules.containsKey(key) || rules.containsKey(key2)
    }

    override fun invokeHook(
        userSpace: UserSpace,
        method: Method,
        args: Array<Any?>?,
        callBack: ResultHandler
    ): Any? {
        val key = method.declaringClass.name + "" + method.name
        val key2 = method.declaringClass.name
        // A method rule takes precedence over a class rule. The non-null assertion throws a
        // NullPointerException if this is called for a method that hasHook would reject.
        val rule =rules[key] ?: rules[key2]!!

        // Rewriting happens before any return, so it runs even when a fixed value is returned, and
        // forwarded calls see the rewritten args.
        if (rule.replace) {
            FInvocationHandler.replaceAppPkg(userSpace, args)
            FInvocationHandler.replaceUid(userSpace, args)
        }
        if (rule.clientCall) {
            // A non-null returnValue wins even when isNullValue is set; isNullValue matters only
            // when returnValue is null. A rule from the one-argument addRule (replace, clientCall,
            // null, false) therefore rewrites the args and forwards to getClientResult.
            return rule.returnValue ?: if (rule.isNullValue) {
                null
            } else {
                callBack.getClientResult(userSpace, method, args)
            }
        }

        // This is the same three-way choice for rules that are not client calls, but forwarding
        // goes through getResult.
        return rule.returnValue ?: if (rule.isNullValue) {
            null
        } else {
            callBack.getResult(userSpace, method, args)
        }
    }

    companion object RuleBuilder {
        /**
         * Insertion order is kept, and a later rule for the same key replaces the earlier one in
         * its original position.
         */
        val rules = LinkedHashMap<String, MethodRule>()

        /** A process that the app's package rule names black is not started. */
        @JvmStatic
        fun isBlackProcess(userId: Int, packageName: String?, processName: String): Boolean =
            FCore.get().findRule(userId, packageName, null)?.processRules
                ?.any { it.name == processName && it.action == ProcessRuleAction.BLACK.value() } == true

        fun addRule(rule: String) {
            rules[rule] = MethodRule(rule, true, true, null, false)
        }

        // flag bits: 2 = replace app package and uid, 4 = no return value, 8 = isNullValue off
        fun addRule(
            rule: String,
            returnValue: Any?,
            isNullValue: Boolean,
            flag: Int
        ) {
            // Kotlin gives the infix shl and and a higher precedence than !=, so each line tests
            // (bit and flag) != 0. Flag 10 is 2+8: replace is true, the passed returnValue is kept
            // and isNullValue is forced false. Flag 14 adds bit 4, so returnValue also becomes
            // null and the call is forwarded. Flag 6 is 2+4: returnValue becomes null but the
            // passed isNullValue is kept.
            val replace = 1 shl 1 and flag != 0
            val dropReturnValue = 1 shl 2 and flag != 0
            val dropNullValue = 1 shl 3 and flag != 0
            // clientCall is always false here, so these rules forward through getResult.
            rules[rule] = MethodRule(
                rule,
                replace,
                false,
                if (dropReturnValue) null else returnValue,
                if (dropNullValue) false else isNullValue
            )
        }
    }

    /**
     * Values passed with flag 10 are handed back unchanged by invokeHook, so each must fit what
     * the hooked method returns, such as 0, false, -1, or an empty IntArray or ByteArray.
     */
    private fun setup() {
        RuleBuilder.addRule("")
        RuleBuilder.addRule("")
        RuleBuilder.addRule("")
        RuleBuilder.addRule("")
        RuleBuilder.addRule("")
        RuleBuilder.addRule("")
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", IntArray(0), false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        // When BuildCompat.isN() holds, an empty slice from SliceBuilder is returned; otherwise an
        // empty IntArray is.
        RuleBuilder.addRule("",
            if (BuildCompat.isN()) SliceBuilder.buildSlice(emptyList<Any>()) else IntArray(0),
            false,
            10
        )
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        // Flag 6 with isNullValue true makes invokeHook rewrite package and uid arguments and then
        // return null without calling through.
        RuleBuilder.addRule("", null, true, 6)
        RuleBuilder.addRule("", null, true, 6)
        RuleBuilder.addRule("", null, true, 6)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", null, true, 6)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", null, true, 6)
        RuleBuilder.addRule("", null, true, 6)
        RuleBuilder.addRule("", false, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", false, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", IntArray(0), false, 10)
        RuleBuilder.addRule("", false, false, 10)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", "", false, 10)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", -1, false, 10)
        RuleBuilder.addRule("", ByteArray(0), false, 10)
        // With a null returnValue and flag 10, isNullValue ends up false, so this rule forwards
        // the call just as flag 14 does.
        RuleBuilder.addRule("", null, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", false, false, 10)
        RuleBuilder.addRule("", null, false, 14)
        RuleBuilder.addRule("", 0, false, 10)
        RuleBuilder.addRule("", null, false, 14)
    }

    /**
     * This runs after FIManager's init. Every construction re-adds the same entries to the shared
     * map; FIManager's companion creates one lazy instance.
     */
    init {
        setup()
    }
}
