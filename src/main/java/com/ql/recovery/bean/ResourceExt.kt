/*
 * Has the same fields as Resource plus an ext string, as a separate class rather than a subclass.
 */
package com.ql.recovery.bean

data class ResourceExt(var type: String, var icon: Int, var name: String, var ext: String)
