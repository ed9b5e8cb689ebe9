/*
 * Each invoke creates an order for the product id given at construction, sending the stream
 * through handleResult and then the provider's schedulers. result receives the OrderParam only on
 * success, since CreateOrderFailure drops errors.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.OrderParam
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class CreateOrderTask(private val productId: Int,
                               private val result: ((OrderParam) -> Unit)) : () -> Unit {
    override fun invoke() {
        BaseLoader.createOrder(productId)
            .compose(ResponseTransformer.handleResult<OrderParam>())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(CreateOrderSuccess(result), CreateOrderFailure)
    }
}
