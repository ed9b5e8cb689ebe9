/*
 * Forwards the received list of Server entries, including an empty list, unchanged to the wrapped
 * callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Server

internal class GetProductListSuccess(private val result: (List<Server>) -> Unit) : (List<Server>) -> Unit {
    override fun invoke(restores: List<Server>) {
        result(restores)
    }
}
