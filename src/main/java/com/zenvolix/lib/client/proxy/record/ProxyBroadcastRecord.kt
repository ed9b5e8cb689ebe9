package com.zenvolix.lib.client.proxy.record

import android.content.Intent

/** What a broadcast to the proxy receiver carries: the boxed app's broadcast intent and its user. */
class ProxyBroadcastRecord(@JvmField val mUserId: Int, @JvmField val mIntent: Intent?) {
    companion object {
        private const val EXTRA_INTENT = "_F_|_B_intent_"
        private const val EXTRA_USER_ID = "_F_|_B_user_id_"

        @JvmStatic
        fun saveStub(shadow: Intent, intent: Intent, userId: Int) {
            shadow.putExtra(EXTRA_USER_ID, userId)
            shadow.putExtra(EXTRA_INTENT, intent)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun create(intent: Intent): ProxyBroadcastRecord =
            ProxyBroadcastRecord(intent.getIntExtra(EXTRA_USER_ID, 0), intent.getParcelableExtra(EXTRA_INTENT))
    }
}
