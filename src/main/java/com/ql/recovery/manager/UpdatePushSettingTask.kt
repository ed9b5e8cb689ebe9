/*
 * Sends a push setting update when invoked, giving the four nullable flags to
 * BaseLoader.updatePushSetting and routing the Boolean result through
 * UpdatePushSettingResultHandler.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

/**
 * The flags are forwarded as given, nulls included.
 */
internal class UpdatePushSettingTask(
    private val callPush: Boolean?,
    private val chatPush: Boolean?,
    private val newFansPush: Boolean?,
    private val onlinePush: Boolean?,
    private val result: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // On an error, result is never called, because UpdatePushSettingErrorHandler ignores
        // errors.
        BaseLoader.updatePushSetting(callPush, chatPush, newFansPush, onlinePush)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(UpdatePushSettingResultHandler(result),UpdatePushSettingErrorHandler)
    }
}
