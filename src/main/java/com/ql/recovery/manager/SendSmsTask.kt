/*
 * Runs an SMS request when invoked, sending the Boolean result to SendSmsResultHandler and errors
 * to SendSmsErrorHandler.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class SendSmsTask(private val phoneCode: String,
                           private val phone: String,
                           private val result: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        // On an error, result is not invoked at all, because SendSmsErrorHandler does nothing with
        // the Throwable.
        BaseLoader.sendSMS(phoneCode,phone)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(SendSmsResultHandler(result), SendSmsErrorHandler)
    }
}
