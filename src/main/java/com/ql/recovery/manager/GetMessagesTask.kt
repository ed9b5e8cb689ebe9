/*
 * Fetches one page of messages for the given page and size. On success the callback gets the
 * wrapper's list, and on failure it gets null, so it is called in either case.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Notification
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

//获取 消息列表

internal class GetMessagesTask(
    private val page: Int,
    private val size: Int,
    private val result: (List<Notification>?) -> Unit
) : () -> Unit {

    override fun invoke() {

        // The page and size values go to the loader unchanged, with no range checks here, and each
        // invoke sends a new request.
        BaseLoader.getMessages(page, size)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(
                GetMessagesSuccess(result),
                GetMessagesError(result)
            )
    }
}
