/*
 * Holds one order's money, name, period type and time as mutable fields.
 */
package com.ql.recovery.bean

data class Order(var money: String,var name: String, var period_type: Int, var time: String)
