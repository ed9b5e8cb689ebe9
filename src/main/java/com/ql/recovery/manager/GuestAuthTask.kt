/*
 * Requests guest authentication for the given activity and passes the response through
 * ResponseTransformer and the scheduler provider. It then subscribes GuestAuthSuccess, built with
 * the callback, and GuestAuthFailure as the handlers.
 */
package com.ql.recovery.manager

import android.app.Activity

import com.ql.recovery.bean.Token
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

//获取 游客认证


internal class GuestAuthTask(
    private val activity: Activity,
    private val result: (Token) -> Unit
) : () -> Unit {

    override fun invoke() {

        // Each call to invoke starts a fresh request, so invoking the task twice sends two
        // authentication requests.
        BaseLoader.getAuthFromGuest(activity)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(
                GuestAuthSuccess(result),
                GuestAuthFailure
            )
    }
}
