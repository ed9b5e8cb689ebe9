/*
 * Task that, on each invoke, asks BaseLoader for the pay status of orderSn, applies the shared
 * result and scheduler transformers, and subscribes. A success reaches result, while
 * GetPayStatusError drops any error.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class GetPayStatusTask(private val orderSn: String, private val result: (Boolean) -> Unit) :
    () -> Unit {
    override fun invoke() {
        BaseLoader.getPayStatus(orderSn)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(GetPayStatusSuccess(result), GetPayStatusError)
    }
}
