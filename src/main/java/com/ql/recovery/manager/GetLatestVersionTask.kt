/*
 * Reads the installed app's version name and, if it is not blank, requests version info for it.
 * The callback gets the Version on success or null on error, so callers must handle a null result.
 */
package com.ql.recovery.manager

import android.content.Context

import com.ql.recovery.bean.Version
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider
import com.global.tool.hidden.util.AppUtil

//获取最新版本信息


internal class GetLatestVersionTask(
    private val context: Context,
    private val result: (Version?) -> Unit
) : () -> Unit {

    override fun invoke() {

        val versionName = AppUtil.getPackageVersionName(context, context.packageName)

        // A blank version name skips the request entirely, so in that case the callback is not
        // called at all, not even with null.
        if (versionName.isNotBlank()) {

            BaseLoader.getVersion(2, versionName)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                    GetLatestVersionSuccess(result),
                    GetLatestVersionError(result)
                )
        }

    }
}
