package com.ql.recovery.manager

// Errors are ignored.
internal object FacebookAuthFailure : ((Throwable) -> Unit) {
    /**
     * The throwable is discarded, so no Token callback fires on failure.
     */
    override fun invoke(p1: Throwable) {}
}
