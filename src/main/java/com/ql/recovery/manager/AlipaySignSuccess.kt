package com.ql.recovery.manager

internal class AlipaySignSuccess(private val result: (String) -> Unit) : (String) -> Unit {
    override fun invoke(orderInfo: String) {
        result(orderInfo)
    }
}
