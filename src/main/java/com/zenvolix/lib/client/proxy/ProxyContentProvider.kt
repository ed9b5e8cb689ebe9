package com.zenvolix.lib.client.proxy

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.zenvolix.lib.common.ProcessRecord
import space.ClientState
import space.LogUtils

/**
 * The provider of a client slot (one per ":clientN" process). The server reaches the slot's
 * process through it: "_pre_init_" only starts the process, "_check_" tells whether it already
 * runs a boxed app, "_init_" hands it its ProcessRecord and answers with its ClientState binder.
 */
open class ProxyContentProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    @Suppress("DEPRECATION")
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            "_pre_init_" -> return null
            "_check_" -> return Bundle().apply { putBoolean("_init_", ClientState.isAppConfigInitialized) }
            "_init_" -> {
                extras?.classLoader = ProcessRecord::class.java.classLoader
                val config = extras?.getParcelable<ProcessRecord>("_client_config_")
                if (config != null && !ClientState.isAppConfigInitialized) {
                    ClientState.initAppConfig(config)
                    LogUtils.debug(TAG, "init: $config")
                }
                return Bundle().apply { putBinder("_client_", ClientState) }
            }
        }
        return super.call(method, arg, extras)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private const val TAG = "ProxyContentProvider"
    }

    class P0 : ProxyContentProvider()
    class P1 : ProxyContentProvider()
    class P2 : ProxyContentProvider()
    class P3 : ProxyContentProvider()
    class P4 : ProxyContentProvider()
    class P5 : ProxyContentProvider()
    class P6 : ProxyContentProvider()
    class P7 : ProxyContentProvider()
    class P8 : ProxyContentProvider()
    class P9 : ProxyContentProvider()
    class P10 : ProxyContentProvider()
    class P11 : ProxyContentProvider()
    class P12 : ProxyContentProvider()
    class P13 : ProxyContentProvider()
    class P14 : ProxyContentProvider()
    class P15 : ProxyContentProvider()
    class P16 : ProxyContentProvider()
    class P17 : ProxyContentProvider()
    class P18 : ProxyContentProvider()
    class P19 : ProxyContentProvider()
    class P20 : ProxyContentProvider()
    class P21 : ProxyContentProvider()
    class P22 : ProxyContentProvider()
    class P23 : ProxyContentProvider()
    class P24 : ProxyContentProvider()
    class P25 : ProxyContentProvider()
    class P26 : ProxyContentProvider()
    class P27 : ProxyContentProvider()
    class P28 : ProxyContentProvider()
    class P29 : ProxyContentProvider()
    class P30 : ProxyContentProvider()
    class P31 : ProxyContentProvider()
    class P32 : ProxyContentProvider()
    class P33 : ProxyContentProvider()
    class P34 : ProxyContentProvider()
    class P35 : ProxyContentProvider()
    class P36 : ProxyContentProvider()
    class P37 : ProxyContentProvider()
    class P38 : ProxyContentProvider()
    class P39 : ProxyContentProvider()
    class P40 : ProxyContentProvider()
    class P41 : ProxyContentProvider()
    class P42 : ProxyContentProvider()
    class P43 : ProxyContentProvider()
    class P44 : ProxyContentProvider()
    class P45 : ProxyContentProvider()
    class P46 : ProxyContentProvider()
    class P47 : ProxyContentProvider()
    class P48 : ProxyContentProvider()
    class P49 : ProxyContentProvider()
}
