package com.ql.recovery.manager

// Errors are ignored.
internal object CreateOrderFailure : ((Throwable) -> Unit) {
    /**
     * The throwable is dropped, so the order callback never fires on failure.
     */
    override fun invoke(p1: Throwable) {}
}
