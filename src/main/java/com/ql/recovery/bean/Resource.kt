/*
 * Groups a type string, an integer icon and a name, all mutable.
 */
package com.ql.recovery.bean

data class Resource(var type: String, var icon: Int, var name: String)
