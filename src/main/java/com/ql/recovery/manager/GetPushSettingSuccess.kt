/*
 * Forwards the received Push setting unchanged to the wrapped result callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Push

internal class GetPushSettingSuccess(private val result: (Push) -> Unit) : (Push) -> Unit {
    override fun invoke(push: Push) = result(push)
}
