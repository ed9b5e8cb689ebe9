/*
 * Success handler that forwards the received Version to a callback that also accepts null.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Version

internal class GetLatestVersionSuccess(
    private val result: (Version?) -> Unit
) : (Version) -> Unit {

    override fun invoke(version: Version) {
        result(version)
    }
}
