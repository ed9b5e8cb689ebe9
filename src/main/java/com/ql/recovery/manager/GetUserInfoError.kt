/*
 * Error handler that discards any Throwable, so nothing is stored and result is never called.
 */
package com.ql.recovery.manager

internal object GetUserInfoError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = Unit
}
