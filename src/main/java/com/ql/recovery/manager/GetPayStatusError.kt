/*
 * Error handler that discards any Throwable, so failed requests never reach the caller.
 */
package com.ql.recovery.manager

internal object GetPayStatusError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = Unit
}
