package com.ql.recovery.bean

/**
 * One page of a list answer.
 */
data class BaseParam<T>(var page: Int, var size: Int, var total: Int, var list: List<T>?)
