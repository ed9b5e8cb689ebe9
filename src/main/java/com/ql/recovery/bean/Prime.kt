/*
 * Pairs an integer icon with a string res, both read-only.
 */
package com.ql.recovery.bean

data class Prime(val icon: Int,val  res: String)
