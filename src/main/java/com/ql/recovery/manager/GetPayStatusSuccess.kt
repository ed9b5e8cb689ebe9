/*
 * Forwards the pay-status Boolean unchanged to the wrapped result callback.
 */
package com.ql.recovery.manager

internal class GetPayStatusSuccess(private val result: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) = result(status)
}
