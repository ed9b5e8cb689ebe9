package com.ql.recovery.manager

// Errors from the push setting request are ignored.
internal object UpdatePushSettingErrorHandler:(Throwable) -> Unit{
    /**
     * The throwable is discarded, and result is not called on failure.
     */
    override fun invoke(e : Throwable) {

    }

}
