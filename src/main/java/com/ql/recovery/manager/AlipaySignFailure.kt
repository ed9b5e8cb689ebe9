package com.ql.recovery.manager

// Errors are ignored.
internal object AlipaySignFailure : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {}
}
