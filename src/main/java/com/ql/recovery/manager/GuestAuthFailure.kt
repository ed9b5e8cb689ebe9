package com.ql.recovery.manager

// Errors are ignored.
internal object GuestAuthFailure : ((Throwable) -> Unit) {
    /**
     * The throwable is dropped, so no Token callback fires on failure.
     */
    override fun invoke(p1: Throwable) {}
}
