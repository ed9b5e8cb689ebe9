/*
 * Forwards the SMS request's Boolean result unchanged to the caller's callback.
 */
package com.ql.recovery.manager

internal class SendSmsResultHandler(private val result: (Boolean) -> Unit):(Boolean) -> Unit{
    override fun invoke(b : Boolean) {
        result(b)
    }
}
