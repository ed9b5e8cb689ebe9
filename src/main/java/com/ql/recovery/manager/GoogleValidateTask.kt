/*
 * Task that, on each invoke, sends orderId and token to BaseLoader.googleValidate, applies the
 * shared result and scheduler transformers, and subscribes. The Boolean outcome reaches result,
 * while GoogleValidateError drops any error.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class GoogleValidateTask(
    private val orderId: Int,
    private val token: String,
    private val result: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        BaseLoader.googleValidate(orderId, token)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(GoogleValidateSuccess(result), GoogleValidateError)
    }
}
