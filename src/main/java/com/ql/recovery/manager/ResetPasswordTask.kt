/*
 * Wraps a password reset request as a no-argument function: invoking it passes phoneCode, phone,
 * code and password to BaseLoader.resetPassword and subscribes ResetPasswordSuccess and
 * ResetPasswordError to the transformed stream.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class ResetPasswordTask(private val phoneCode: String,
                                 private val phone: String,
                                 private val code: String,
                                 private val password: String,
                                 private val result: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        // Every invoke starts a fresh request, and the Disposable returned by subscribe is
        // discarded.
        BaseLoader.resetPassword(phoneCode,phone,code,password)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(ResetPasswordSuccess(result), ResetPasswordError)
    }
}
