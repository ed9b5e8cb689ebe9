package com.zenvolix.lib.client.proxy.record

import android.content.Intent

/** What a pending proxy activity carries: the boxed app's target intent and its user. */
class ProxyPendingRecord(@JvmField val mUserId: Int, @JvmField val mTarget: Intent?) {
    companion object {
        private const val EXTRA_TARGET = "_F_|_P_target_"
        private const val EXTRA_USER_ID = "_F_|_P_user_id_"

        @JvmStatic
        fun saveStub(shadow: Intent, target: Intent, userId: Int) {
            shadow.putExtra(EXTRA_USER_ID, userId)
            shadow.putExtra(EXTRA_TARGET, target)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun create(intent: Intent): ProxyPendingRecord =
            ProxyPendingRecord(intent.getIntExtra(EXTRA_USER_ID, 0), intent.getParcelableExtra(EXTRA_TARGET))
    }
}
