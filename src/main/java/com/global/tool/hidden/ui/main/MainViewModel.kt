package com.global.tool.hidden.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.ui.base.BaseViewModel
import com.ql.recovery.bean.BoxUserInfo

class MainViewModel : BaseViewModel() {

    private val mUserChangeLiveData = MutableLiveData<BoxUserInfo>()
    val userChangeLiveData: LiveData<BoxUserInfo> = mUserChangeLiveData

    init {
        // the box user is the signed-in user's id (BoxRepository.createUser(info.id) after sign-in);
        // none before the engine is up, as HomeViewModel.getAppList
        if (BaseApp.isInit()) getUserInfo { mUserChangeLiveData.postValue(BoxUserInfo(it.id)) }
    }
}
