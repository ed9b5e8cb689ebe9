package com.ql.recovery.manager

import com.ql.recovery.bean.AccountStatus

// A failed request is reported as a null status.
internal class AccountStatusFailure(
    private val result: ((AccountStatus?) -> Unit)
) : ((Throwable) -> Unit) {
    /**
     * The cause is not passed on; callers only see the null.
     */
    override fun invoke(p1: Throwable) {
        result(null)
    }
}
