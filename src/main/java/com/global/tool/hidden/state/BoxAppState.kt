package com.global.tool.hidden.state

import com.ql.recovery.bean.BoxAppBean

/**
 * The box apps of a user as the view model loads them.
 */
sealed class BoxAppState {
    object Loading : BoxAppState()
    object Empty : BoxAppState()
    class Success(val list: List<BoxAppBean>) : BoxAppState()
}
