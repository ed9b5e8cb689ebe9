/*
 * Passes the push setting request's Boolean result straight to the caller's callback.
 */
package com.ql.recovery.manager

internal class UpdatePushSettingResultHandler(private val result: (Boolean) -> Unit):(Boolean) -> Unit{
    override fun invoke(b : Boolean) {
        result(b)
    }
}
