/*
 * A singleton observer of BoxAppState. Every branch (Loading, Empty, Success and any other state)
 * has an empty body, so updates have no effect.
 */
package com.global.tool.hidden.ui.home

import com.global.tool.hidden.state.BoxAppState

object BoxStateObserver : (BoxAppState) -> Unit {
    override fun invoke(state: BoxAppState) {
        when (state) {
            is BoxAppState.Loading -> {

            }
            is BoxAppState.Empty -> {

            }
            is BoxAppState.Success -> {

            }
            else -> {

            }
        }
    }
}
