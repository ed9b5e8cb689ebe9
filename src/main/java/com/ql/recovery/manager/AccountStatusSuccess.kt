/*
 * Forwards a successful account status, which may be null, unchanged to the caller's callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.AccountStatus

internal class AccountStatusSuccess(private val result: ((AccountStatus?) -> Unit)
) : ((AccountStatus?) -> Unit) {
    override fun invoke(p1: AccountStatus?) {
        result.invoke(p1)
    }
}
