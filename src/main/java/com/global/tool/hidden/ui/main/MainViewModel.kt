package com.global.tool.hidden.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.global.tool.hidden.ui.base.BaseViewModel
import com.ql.recovery.bean.BoxUserInfo

class MainViewModel : BaseViewModel() {

    private val mUserChangeLiveData = MutableLiveData<BoxUserInfo>()
    val userChangeLiveData: LiveData<BoxUserInfo> = mUserChangeLiveData
}
