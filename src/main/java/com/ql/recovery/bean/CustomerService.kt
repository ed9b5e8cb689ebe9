package com.ql.recovery.bean

data class CustomerService(var id: Int, var name: String, var contact: String, var type: String)
