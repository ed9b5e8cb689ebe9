package com.ql.recovery.manager

import com.ql.recovery.bean.BasePrice
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

//获取基础价格

internal class GetBasePriceTask(
    private val result: (BasePrice) -> Unit
) : () -> Unit {

    /**
     * Fetches the base price. A failed request calls nothing, so callers must not wait on result.
     */
    override fun invoke() {

        BaseLoader.getBasePrice()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(
                GetBasePriceSuccess(result),
                GetBasePriceError
            )
    }
}
