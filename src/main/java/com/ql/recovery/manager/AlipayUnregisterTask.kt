/*
 * Each invoke sends one unregister request through handleResult and the provider's schedulers.
 * result gets the Boolean on success, while errors go to AlipayUnregisterFailure and never reach
 * result.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class AlipayUnregisterTask(
    private val result: ((Boolean) -> Unit)) : () -> Unit {
    override fun invoke() {
        BaseLoader.aliPayUnregister()
            .compose(ResponseTransformer.handleResult<Boolean>())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(AlipayUnregisterSuccess(result), AlipayUnregisterFailure)
    }
}
