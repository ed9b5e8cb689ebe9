/*
 * Each invoke sends a new customer-service list request, passes it through ResponseTransformer and
 * the scheduler provider, and hands the list to the callback on success.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.CustomerService
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

//获取客服列表

internal class GetCustomerServiceListTask(
    private val result: (List<CustomerService>) -> Unit
) : () -> Unit {

    override fun invoke() {

        // The error handler ignores the Throwable, so on failure the callback is never called and
        // the caller gets no signal at all.
        BaseLoader.getCustomerServiceList()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(
                GetCustomerServiceListSuccess(result),
                GetCustomerServiceListError
            )
    }
}
