/*
 * Forwards the reset-password status Boolean unchanged to the wrapped result callback.
 */
package com.ql.recovery.manager

internal class ResetPasswordSuccess(private val result: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) =
        result(status)
}
