/*
 * Sends the user to the login page when Config.CHANNEL_ID equals 2, and to the store page for any
 * other channel.
 */
package com.global.tool.hidden.ui.home

import com.ql.recovery.config.Config

class ToLoginOrStoreAction2(private val fragment: HomeFragment): () -> Unit {

    override fun invoke() {
        if (Config.CHANNEL_ID == 2) {
            fragment.toLoginPage()
        } else {
            fragment.toStorePage()
        }
    }

}
