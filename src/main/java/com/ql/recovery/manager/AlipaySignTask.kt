/*
 * Each invoke requests a sign value for the order number given at construction, passing the stream
 * through handleResult and then the provider's schedulers before AlipaySignSuccess receives it
 * along with result.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class AlipaySignTask(
    private val orderSn: String,
    private val result: ((String) -> Unit)) : () -> Unit {
    override fun invoke() {
        BaseLoader.aliPaySign(orderSn)
            .compose(ResponseTransformer.handleResult<String>())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(AlipaySignSuccess(result), AlipaySignFailure)
    }
}
