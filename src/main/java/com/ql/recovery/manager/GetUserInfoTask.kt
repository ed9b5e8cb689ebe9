/*
 * Task that, on each invoke, fetches the user info, applies the shared transformers, and
 * subscribes. GetUserInfoSuccess caches the result and forwards it, and GetUserInfoError drops any
 * error.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.UserInfo
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class GetUserInfoTask(private val result: (UserInfo) -> Unit) : () -> Unit {
    override fun invoke() {
        BaseLoader.getUserInfo()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(GetUserInfoSuccess(result), GetUserInfoError)
    }
}
