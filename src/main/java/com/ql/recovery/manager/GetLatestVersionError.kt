/*
 * Error handler that reports a failed version lookup by calling the callback with null.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Version

internal class GetLatestVersionError(
    private val result: (Version?) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        result(null)
    }
}
