/*
 * Task that, on each invoke, requests the product list from BaseLoader with the fixed arguments 2
 * and 1, applies the shared transformers, and subscribes. The list goes to result, and
 * GetProductListError drops any error.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Server
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class GetProductListTask(private val result: (List<Server>) -> Unit) : () -> Unit {
    override fun invoke() {
        BaseLoader.getProductList(2, 1)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(GetProductListSuccess(result), GetProductListError)
    }
}
