package com.ql.recovery.bean

data class Notification(var id: Int, var title: String, var content: String, var is_read: Boolean, var created_at: Long)
