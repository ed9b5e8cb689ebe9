/*
 * Forwards the Token from a successful Facebook auth request to the callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Token

internal class FacebookAuthSuccess(
    private val result: ((Token) -> Unit)) : ((Token) -> Unit) {
    override fun invoke(p1: Token) {
        result.invoke(p1)
    }
}
