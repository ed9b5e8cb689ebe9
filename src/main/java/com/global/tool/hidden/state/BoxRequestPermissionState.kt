package com.global.tool.hidden.state

import com.ql.recovery.bean.BoxAppBean

/**
 * The permissions a box app still needs before it launches.
 */
sealed class BoxRequestPermissionState {
    object Loading : BoxRequestPermissionState()
    class Empty(val appBean: BoxAppBean) : BoxRequestPermissionState()
    class Success(val appBean: BoxAppBean, val list: List<String>) : BoxRequestPermissionState()
}
