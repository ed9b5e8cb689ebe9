/*
 * Zero-argument callback that sends the user to the store page.
 */
package com.global.tool.hidden.ui.encrypt

internal class StorePageAction(private val activity: EncryptDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.toStorePage()
    }
}
