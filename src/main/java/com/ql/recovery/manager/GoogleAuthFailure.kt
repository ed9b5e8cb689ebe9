package com.ql.recovery.manager

// Errors are ignored.
internal object GoogleAuthFailure : ((Throwable) -> Unit) {
    /**
     * Nothing reaches the caller on failure, so it must not wait on one.
     */
    override fun invoke(p1: Throwable) {}
}
