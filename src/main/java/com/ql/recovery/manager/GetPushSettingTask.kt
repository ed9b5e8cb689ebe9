/*
 * Task that, on each invoke, fetches the push setting from BaseLoader, applies the shared result
 * and scheduler transformers, and subscribes. The Push goes to result, and GetPushSettingError
 * drops any error.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Push
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class GetPushSettingTask(private val result: (Push) -> Unit) : () -> Unit {
    override fun invoke() {
        BaseLoader.getPushSetting()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(GetPushSettingSuccess(result), GetPushSettingError)
    }
}
