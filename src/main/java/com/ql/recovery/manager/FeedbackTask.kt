/*
 * Each invoke submits the Feedback given at construction through BaseLoader, then applies
 * handleResult and the provider's schedulers in that order. result sees the Boolean only on
 * success, because FeedbackFailure ignores errors.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.Feedback
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class FeedbackTask(private val feedback: Feedback,
                            private val result: ((Boolean) -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        BaseLoader.feedback(feedback)
            .compose(ResponseTransformer.handleResult<Boolean>())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(FeedbackSuccess(result), FeedbackFailure)
    }
}
