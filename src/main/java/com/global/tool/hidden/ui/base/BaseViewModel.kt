package com.global.tool.hidden.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.global.tool.hidden.state.BoxActionState
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.manager.DataManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * View model that is also a coroutine scope on the main thread; its jobs end with it.
 */
open class BaseViewModel : ViewModel(), CoroutineScope by MainScope() {

    val localStorage: MMKV = MMKV.defaultMMKV()

    protected val mBoxActionState = MutableLiveData<BoxActionState>()
    val boxActionState: LiveData<BoxActionState> = mBoxActionState

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.IO, block = block)

    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main, block = block)

    /**
     * The cached "user_info" first; without it a fetch runs only when an access token is stored.
     */
    fun getUserInfo(res: (UserInfo) -> Unit) {
        val info = localStorage.decodeParcelable("user_info", UserInfo::class.java)
        if (info == null) {
            if (localStorage.decodeString("access_token") != null) {
                DataManager.getUserInfo { res(it) }
            }
        } else {
            res(info)
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
