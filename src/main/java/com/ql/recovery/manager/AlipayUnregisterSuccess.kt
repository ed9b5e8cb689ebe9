/*
 * Hands the unregister request's Boolean outcome straight to the caller's callback.
 */
package com.ql.recovery.manager

internal class AlipayUnregisterSuccess(
    private val result: ((Boolean) -> Unit)
) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        result.invoke(p1)
    }
}
