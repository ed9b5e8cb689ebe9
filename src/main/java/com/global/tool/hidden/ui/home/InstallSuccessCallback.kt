/*
 * Wraps an action so that it runs only when the boolean result is true; false is ignored.
 */
package com.global.tool.hidden.ui.home

class InstallSuccessCallback(private val onSuccess: () -> Unit): (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            onSuccess.invoke()
        }
    }

}
