package com.global.tool.hidden.ui.trans

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.global.tool.hidden.R
import com.ql.recovery.bean.ResourceExt

class TransAppViewModel : ViewModel() {

    /**
     * Starts with a fixed string. It is exposed read-only through text.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text

    /**
     * The same three aliases as StartViewModel.getAppList. The ids must match what GuideActivity
     * routes on, because any other id opens the web page.
     */
    fun getAppList(): List<ResourceExt> {

        val list = mutableListOf<ResourceExt>()
        list.add(
            ResourceExt(
                "DefaultAlias",
                R.drawable.app_start_1,
                "默认图标",
                ""
            )
        )
        list.add(
            ResourceExt(
                "Calculator",
                R.drawable.app_7,
                "计算器",
                ""
            )
        )
        list.add(
            ResourceExt(
                "Search",
                R.drawable.app_4,
                "搜索",
                ""
            )
        )

        return list

    }
}
