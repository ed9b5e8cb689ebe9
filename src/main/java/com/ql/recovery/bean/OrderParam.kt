/*
 * Carries an order's integer id, its order number string and a paid flag.
 */
package com.ql.recovery.bean

data class OrderParam(var order_id: Int, var order_no: String,var is_paid: Boolean)
