/*
 * Each invoke call starts one account status request from BaseLoader and passes it through
 * handleResult, then the provider's schedulers. Both outcomes reach result: the status on success,
 * or null on failure.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider
import com.ql.recovery.bean.AccountStatus

internal class AccountStatusTask(private val result: ((AccountStatus?) -> Unit))
    : (() -> Unit) {
    override fun invoke() {
        BaseLoader.getAccountStatus()
            .compose(ResponseTransformer.handleResult<AccountStatus>())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(AccountStatusSuccess(result), AccountStatusFailure(result))
    }
}
