/*
 * Task that, on each invoke, fetches the unread message count, applies the shared result and
 * scheduler transformers, and subscribes. The Int goes to result, and GetUnreadMessagesCountError
 * drops any error.
 */
package com.ql.recovery.manager

import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class GetUnreadMessagesCountTask(private val result: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        BaseLoader.getUnreadMessagesCount()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(GetUnreadMessagesCountSuccess(result), GetUnreadMessagesCountError)
    }
}
