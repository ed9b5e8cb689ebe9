package com.ql.recovery.bean

data class Version(var version: String, var desc: String, var is_force: Boolean, var download_url: String)
