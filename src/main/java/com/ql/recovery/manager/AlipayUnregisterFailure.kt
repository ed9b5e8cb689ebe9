package com.ql.recovery.manager

// Errors are ignored.
internal object AlipayUnregisterFailure : ((Throwable) -> Unit) {
    /**
     * No callback fires on failure, so callers must not wait on one.
     */
    override fun invoke(p1: Throwable) {}
}
