/*
 * Error handler that discards any Throwable, so result is never called on failure.
 */
package com.ql.recovery.manager

internal object GetProductListError : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = Unit
}
