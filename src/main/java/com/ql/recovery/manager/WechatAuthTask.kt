/*
 * Exchanges the given code for a Token through the WeChat authentication loader and hands the
 * Token to the callback on success.
 */
package com.ql.recovery.manager

import android.content.Context

import com.ql.recovery.bean.Token
import com.ql.recovery.http.loader.BaseLoader
import com.ql.recovery.http.response.ResponseTransformer
import com.ql.recovery.http.schedulers.SchedulerProvider

//获取 微信认证


internal class WechatAuthTask(
    private val context: Context,
    private val code: String,
    private val result: (Token) -> Unit
) : () -> Unit {

    override fun invoke() {

        // Failures go to a handler that ignores them, so a caller waiting on the callback gets
        // nothing when authentication fails.
        BaseLoader.getAuthFromWechat(context, code)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(
                WechatAuthSuccess(result),
                WechatAuthFailure
            )
    }
}
