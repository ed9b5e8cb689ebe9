/*
 * Error handler that discards any Throwable, so no caller hears of a failure.
 */
package com.ql.recovery.manager

internal object ResetPasswordError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = Unit
}
