package com.global.tool.hidden.state

/**
 * Progress of a box action (launch, uninstall, stop) as view models post it.
 */
sealed class BoxActionState {
    object Loading : BoxActionState()
    class Success : BoxActionState()
    class Fail(val msg: String) : BoxActionState()
}
