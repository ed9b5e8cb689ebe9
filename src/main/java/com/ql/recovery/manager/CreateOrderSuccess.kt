/*
 * Passes the order parameters from a successful create order request to the caller's callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.OrderParam

internal class CreateOrderSuccess(private val result: ((OrderParam) -> Unit)
) : ((OrderParam) -> Unit) {
    override fun invoke(p1: OrderParam) {
        result.invoke(p1)
    }
}
