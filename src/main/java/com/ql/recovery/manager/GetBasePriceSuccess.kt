/*
 * Success handler that forwards each received BasePrice unchanged to the wrapped callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.BasePrice

internal class GetBasePriceSuccess(
    private val result: (BasePrice) -> Unit
) : (BasePrice) -> Unit {

    override fun invoke(price: BasePrice) {
        result(price)
    }
}
