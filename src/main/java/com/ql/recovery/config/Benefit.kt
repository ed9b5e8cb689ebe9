package com.ql.recovery.config

//权益
enum class Benefit {
    /**
     * 10次免费
     */
    TenTimesFree,

    /**
     * 60秒免费
     */
    SixtySecondsFree,

    /**
     * 无限消息
     */
    UnlimitedMessage,

    /**
     * 解锁浏览
     */
    UnlockView,

    /**
     * 修改性别
     */
    ModifyGender,

    /**
     * 修改地区
     */
    ModifyRegion,

    /**
     * 解锁语音视频
     */
    UnlockCamera,

    /**
     * VIP标识
     */
    VipBadge,
}
