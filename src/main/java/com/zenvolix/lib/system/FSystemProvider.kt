/*
 * Exposes a content provider whose call() method works as a small binder exchange, so other
 * processes can fetch registered service binders or have their own binders wrapped in
 * ClientBinderWrapper objects. Requests and replies travel as Bundles keyed by the method string,
 * and SwapData carries binder pairs across the process boundary. ServiceClient is the calling
 * side: it sends "fv_service" through the ContentResolver to the URI from
 * FManifest.systemProvider. onCreate starts the system services only in the server process, and
 * the query, insert, update, delete and getType overrides return null or zero.
 */
package com.zenvolix.lib.system

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import com.zenvolix.lib.FCore
import com.zenvolix.lib.client.proxy.FManifest
import space.ClientBinderWrapper
import space.ServiceBinderRegistry
import space.SystemServiceManager

class FSystemProvider : ContentProvider() {

    companion object {
        const val ZERO = 0
    }

    /**
     * Each recognised method answers under a key equal to its own name; absent extras or an absent
     * entry make it return null, and any other method string falls through to the base
     * ContentProvider.call.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val ret = Bundle()

        when (method) {
            "fv_service" -> {
                val name = extras?.getString("fv_service") ?: return null
                ret.putBinder("fv_service", ServiceBinderRegistry.serviceBinders[name])
                return ret
            }
            "fv_swap" -> {
                extras ?: return null
                // The class loader is set before reading so the Bundle can resolve SwapData while
                // unparcelling; the framework's default loader may not find this app class.
                extras.classLoader = SwapData::class.java.classLoader
                val data = extras.getParcelable<SwapData>("fv_swap") ?: return null
                ret.putBinder(
                    "fv_swap",
                    ClientBinderWrapper(data.realBinder, data.clientBinder, data.className, data.interfaceName)
                )
                return ret
            }
            "fv_swap_list" -> {
                extras ?: return null
                extras.classLoader = SwapData::class.java.classLoader
                val dataList = extras.getParcelableArrayList<SwapData>("fv_swap_list") ?: return null
                val swapList = ArrayList<SwapData>().apply {
                    for (data in dataList) {
                        // Each item becomes a new SwapData whose real and client binders are both
                        // the wrapper and whose className and interfaceName are both the wrapper's
                        // interface descriptor; only name is copied from the input.
                        val swapData = ClientBinderWrapper(
                            data.realBinder, data.clientBinder, data.className, data.interfaceName
                        ).let {
                            SwapData(
                                it, it, data.name, it.interfaceDescriptor, it.interfaceDescriptor
                            )
                        }
                        add(swapData)
                    }
                }
                ret.putParcelableArrayList("fv_swap_list", swapList)
                return ret
            }
        }
        return super.call(method, arg, extras)
    }

    override fun onCreate(): Boolean {
        val service = SystemServiceManager.instance
        // Only once FCore.init made this the server (consent and a user given, see BaseApp).
        if (FCore.isServer) service.initServices()
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return ZERO // 返回删除的行数
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?
    ): Int {
        return ZERO // 返回更新的行数
    }

    class ServiceClient {
        companion object {
            @JvmStatic
            fun getService(name: String): IBinder? {
                val ret = Bundle()
                ret.putString("fv_service", name)
                val uri = Uri.parse(FManifest.systemProvider)
                val cr = FCore.get().context.contentResolver
                val bundle = cr.call(uri, "fv_service", null, ret)
                return bundle?.getBinder("fv_service")
            }
        }
    }

}
