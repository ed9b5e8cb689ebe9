package com.ql.recovery.manager

// Errors are ignored.
internal object FeedbackFailure : ((Throwable) -> Unit) {
    /**
     * Nothing is reported, so a failure looks like a request that never answered.
     */
    override fun invoke(p1: Throwable) {}
}
