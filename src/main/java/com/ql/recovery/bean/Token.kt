/*
 * Pairs an access token string with a type string; not Parcelable.
 */
package com.ql.recovery.bean

data class Token(
    var access_token: String,
    var type: String
)
