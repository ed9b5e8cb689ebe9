/*
 * Gives dialogs shared access to the default MMKV store and two cached lookups. Stored user info
 * or base price is returned directly, and DataManager is asked only when nothing is stored and an
 * access token exists.
 */
package com.global.tool.hidden.ui.base

import android.app.Activity
import android.app.Dialog

import com.ql.recovery.bean.BasePrice
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.manager.DataManager
import com.tencent.mmkv.MMKV

// 2132018405 is the dialog theme resource
abstract class BaseDialog(private val activity: Activity) : Dialog(activity,2132018405) {

    private val mmkv: MMKV = MMKV.defaultMMKV()

    protected fun getLocalStorage(): MMKV {
        return mmkv
    }

    /**
     * If nothing is stored and no token exists, res is never called; unlike getBasePrice, fetched
     * info is not written back to storage.
     */
    protected fun getUserInfo(res:(info:UserInfo) -> Unit){
        val info = mmkv.decodeParcelable("user_info",UserInfo::class.java)
        if(info == null){
            val token = getLocalStorage().decodeString("access_token")
            if(token != null){
                DataManager.getUserInfo { res(it) }
            }
        } else {
            res(info)
        }
    }

    protected fun getBasePrice(res:(price:BasePrice) -> Unit){
        val price = mmkv.decodeParcelable("base_price",BasePrice::class.java)
        if(price != null){
            res(price)
        } else {
            val token = getLocalStorage().decodeString("access_token")
            if(token != null){
                DataManager.getBasePrice {
                    // Storing the fetched price means later calls return it from MMKV without
                    // going through DataManager.
                    mmkv.encode("base_price",it)
                    res(it)
                }
            }
        }
    }
}
