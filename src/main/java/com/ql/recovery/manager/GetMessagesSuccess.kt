/*
 * Success handler that takes the list field out of the response wrapper and passes it to the
 * callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.BaseParam
import com.ql.recovery.bean.Notification

internal class GetMessagesSuccess(
    private val result: (List<Notification>?) -> Unit
) : (BaseParam<Notification>) -> Unit {

    override fun invoke(param: BaseParam<Notification>) {
        result(param.list)
    }
}
