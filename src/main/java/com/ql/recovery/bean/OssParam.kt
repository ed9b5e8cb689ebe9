package com.ql.recovery.bean

/**
 * Temporary (STS) credentials for one upload directory of an OSS bucket.
 */
data class OssParam(
    var access_key_id: String,
    var access_key_secret: String,
    var security_token: String,
    var expiration: String,
    var bucket: String,
    var endpoint: String,
    var dir: String
)
