/*
 * Success handler that forwards each received OssParam unchanged to the wrapped callback.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.OssParam

internal class GetOssTokenSuccess(
    private val result: (OssParam) -> Unit
) : (OssParam) -> Unit {

    override fun invoke(param: OssParam) {
        result(param)
    }
}
