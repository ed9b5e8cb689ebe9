/*
 * Task that, on each invoke, requests an OSS token from BaseLoader, passes it through the shared
 * result and scheduler transformers, and delivers the OssParam to result through
 * GetOssTokenSuccess.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.OssParam
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class GetOssTokenTask(private val result: (OssParam) -> Unit) : () -> Unit {
    override fun invoke() {
        BaseLoader.getOssToken()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(GetOssTokenSuccess(result), GetOssTokenError)
    }
}
