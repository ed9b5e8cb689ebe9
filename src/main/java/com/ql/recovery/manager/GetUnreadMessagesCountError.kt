/*
 * Error handler that discards any Throwable, so result is never called on failure.
 */
package com.ql.recovery.manager

internal object GetUnreadMessagesCountError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = Unit
}
