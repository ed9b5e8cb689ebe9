/*
 * Each invoke passes the context and token to BaseLoader.getAuthFromGoogle and runs the stream
 * through handleResult, then the provider's schedulers, before handing the Token to result.
 * GoogleAuthFailure drops errors, so result is not called on failure.
 */
package com.ql.recovery.manager

import android.content.Context
import com.ql.recovery.bean.Token
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

internal class GoogleAuthTask(
    private val context: Context, private val token: String,
    private val result: ((Token) -> Unit)) : () -> Unit {
    override fun invoke() {
        BaseLoader.getAuthFromGoogle(context, token)
            .compose(ResponseTransformer.handleResult<Token>())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(GoogleAuthSuccess(result), GoogleAuthFailure)
    }
}
