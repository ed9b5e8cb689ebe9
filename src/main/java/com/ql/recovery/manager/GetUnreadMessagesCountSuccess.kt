/*
 * Forwards the unread message count unchanged to the wrapped result callback.
 */
package com.ql.recovery.manager

internal class GetUnreadMessagesCountSuccess(private val result: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(count: Int) {
        result(count)
    }
}
