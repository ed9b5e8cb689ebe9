/*
 * Error handler that reports a failed message fetch by passing null to the callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Notification

internal class GetMessagesError(
    private val result: (List<Notification>?) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        result(null)
    }
}
