package com.ql.recovery.bean

/**
 * The member's subscription: status 1 subscribed, 2 paused, 3 cancelled, 4 expired, 5 refunded;
 * type 2 month, 3 quarter, 4 year, 5 lifetime; pay_type 2 Alipay, 3 Apple.
 */
data class AccountStatus(
    var status: Int,
    var type: Int,
    var pay_type: Int,
    var price: String,
    var expires_date: Long,
    var renewal_date: Long
)
