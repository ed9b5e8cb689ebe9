package com.ql.recovery.manager

// Errors from the SMS request are ignored.
internal object SendSmsErrorHandler:(Throwable) -> Unit{
    /**
     * The throwable is dropped, so callers get no callback on failure.
     */
    override fun invoke(e : Throwable) {

    }

}
