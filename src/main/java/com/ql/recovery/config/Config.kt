/*
 * Holds process-wide mutable settings in one singleton: a debug flag, the signed-in user, handlers
 * shared between components, the WeChat API object, ROM name constants, storage paths, package
 * names, SDK keys and the resource type keys. Every var can be reassigned by any caller, and
 * nothing here synchronizes access. MMKV must be initialized before Config is first touched,
 * because CHANNEL_ID reads from it when the object loads.
 */
package com.ql.recovery.config

import android.os.Handler
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mmkv.MMKV

/**
 * 静态包方式使用
 */
object Config {
    var isDebug = true
    var USER_ID = 0
    var USER_NAME: String? = null
    var mHandler: Handler? = null
    var baseHandler: Handler? = null
    var mainHandler: Handler? = null
    var baseFragmentHandler: Handler? = null
    var secondHandler: Handler? = null
    var api: IWXAPI? = null
    var ROM = ""
    const val ROM_VIVO = "VIVO"
    const val ROM_OPPO = "OPPO"
    const val ROM_FLYME = "FLYME"
    const val ROM_MIUI = "MIUI"
    const val ROM_EMUI = "EMUI"
    const val ROM_OTHER = "OTHER"
    var CLIENT_TOKEN = ""
    /**
     * Read once when Config loads, and defaults to 3 when the key is absent; later writes to that
     * key are not seen until this var is reassigned.
     */
    var CHANNEL_ID = MMKV.defaultMMKV().decodeInt("channel_id", 3)
    /**
     * Each path starts and ends with a slash, so it can follow a root path and have a file name
     * appended.
     */
    var PICTURE_PATH = "/Pictures/"
    var EXPORT_PATH = "/Download/Lockey/export/"
    var WX_RESOURCE_PATH = "/tencent/"
    var WX_DOWNLOAD_PATH = "/Download/"
    var WX_HIGH_VERSION_PATH = "/Android/data/com.tencent.mm/"
    var WX_PACK_NAME: String = "com.tencent.mm"
    var TENCENT_APP_ID = "YOUR_WECHAT_APP_ID"
    var QQ_PACK_NAME: String = "com.tencent.mobileqq"
    var ROOM_DB_NAME = "common"
    var BUGLY_APPID = "YOUR_BUGLY_APP_ID"
    var umengKey = "YOUR_UMENG_APP_KEY"

    // 功能/资源类型: the type keys of the Home and Box lists and of the encrypt pages
    const val TYPE_IMAGE = "album"
    const val TYPE_VIDEO = "video"
    const val TYPE_AUDIO = "audio"
    const val TYPE_DOC = "doc"
    const val TYPE_LIGHT = "light"
    const val TYPE_KEYBOARD = "keyboard"
    const val TYPE_OVERTURN = "overturn"
    const val TYPE_DISGUISE = "disguise"
    const val TYPE_PASSWORD = "password"
    const val TYPE_COURSE = "course"
    const val TYPE_STATE = "setting"
    const val TYPE_APP_ADD = ""
    const val TYPE_APP_HIDE = "hide"
    const val TYPE_APP_COPY = "copy"

    // Called as functions; the JVM names differ from the properties' own setters.
    @JvmName("changeBaseHandler")
    fun setBaseHandler(handler: Handler?) {
        // Same effect as a direct assignment to baseHandler; from Java this function is called as
        // changeBaseHandler.
        baseHandler = handler
    }

    /**
     * The renamed JVM names keep these functions from clashing with the setters generated for the
     * properties.
     */
    @JvmName("changeBaseFragmentHandler")
    fun setBaseFragmentHandler(handler: Handler?) {
        baseFragmentHandler = handler
    }
}
