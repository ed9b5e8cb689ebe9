package com.ql.recovery.bean

data class Feedback(var content: String, var contact: String, var images: List<String>)
