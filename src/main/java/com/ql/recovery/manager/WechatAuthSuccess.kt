/*
 * Success handler that forwards each received Token unchanged to the wrapped callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Token

internal class WechatAuthSuccess(
    private val result: (Token) -> Unit
) : (Token) -> Unit {

    override fun invoke(token: Token) {
        result(token)
    }
}
