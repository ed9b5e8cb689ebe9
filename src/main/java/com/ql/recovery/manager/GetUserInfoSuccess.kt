/*
 * Stores the UserInfo in the default MMKV under "user_info" and sets Config.USER_ID before calling
 * result, so the callback sees both updates.
 */
package com.ql.recovery.manager

import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config
import com.tencent.mmkv.MMKV

internal class GetUserInfoSuccess(private val result: (UserInfo) -> Unit) : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        MMKV.defaultMMKV().encode("user_info", info)
        Config.USER_ID = info.id
        result(info)
    }
}
