/*
 * Error handler that receives a Throwable and discards it without any action.
 */
package com.ql.recovery.manager

internal object WechatAuthFailure : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
    }
}
