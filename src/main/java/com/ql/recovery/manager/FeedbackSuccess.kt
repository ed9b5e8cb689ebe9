/*
 * Forwards the Boolean outcome of a feedback request to the callback.
 */
package com.ql.recovery.manager

internal class FeedbackSuccess(
    private val result: (Boolean) -> Unit
) : ((Boolean) -> Unit) {
    override fun invoke(p1: Boolean) {
        result.invoke(p1)
    }
}
