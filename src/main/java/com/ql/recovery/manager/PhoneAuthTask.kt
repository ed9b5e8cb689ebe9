/*
 * Sends the password, phone and phone code to the phone authentication loader and passes the
 * returned Token to the callback on success.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Token
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

//获取 手机号认证


internal class PhoneAuthTask(
    private val password: String,
    private val phone: String,
    private val phoneCode: String,
    private val result: (Token) -> Unit
) : () -> Unit {

    override fun invoke() {

        // The error handler ignores the Throwable, so the callback only ever fires with a Token
        // and stays silent when authentication fails.
        BaseLoader.getAuthFromPhone(password, phone, phoneCode)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(
                PhoneAuthSuccess(result),
                PhoneAuthFailure
            )
    }
}
