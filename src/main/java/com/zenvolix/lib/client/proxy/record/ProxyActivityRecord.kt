package com.zenvolix.lib.client.proxy.record

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder

/**
 * What a proxy activity slot is started with: the boxed app's target intent, its ActivityInfo,
 * the user and the server's ActivityRecord (a binder), carried in the proxy intent's extras.
 */
class ProxyActivityRecord(
    @JvmField val mUserId: Int,
    @JvmField val mActivityInfo: ActivityInfo?,
    @JvmField val mTarget: Intent?,
    @JvmField val mActivityRecord: IBinder?
) {
    companion object {
        private const val EXTRA_TARGET = "_F_|_target_"
        private const val EXTRA_USER_ID = "_F_|_user_id_"
        private const val EXTRA_ACTIVITY_INFO = "_F_|_activity_info_"
        private const val EXTRA_ACTIVITY_RECORD = "_F_|_activity_record_v_"

        @JvmStatic
        fun saveStub(shadow: Intent, target: Intent, activityInfo: ActivityInfo, activityRecord: IBinder?, userId: Int) {
            shadow.putExtra(EXTRA_USER_ID, userId)
            shadow.putExtra(EXTRA_ACTIVITY_INFO, activityInfo)
            shadow.putExtra(EXTRA_TARGET, target)
            shadow.putExtra(EXTRA_ACTIVITY_RECORD, Bundle().apply { putBinder(EXTRA_ACTIVITY_RECORD, activityRecord) })
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun create(intent: Intent): ProxyActivityRecord {
            val userId = intent.getIntExtra(EXTRA_USER_ID, 0)
            val activityInfo = intent.getParcelableExtra<ActivityInfo>(EXTRA_ACTIVITY_INFO)
            val target = intent.getParcelableExtra<Intent>(EXTRA_TARGET)
            val record = intent.getBundleExtra(EXTRA_ACTIVITY_RECORD)?.getBinder(EXTRA_ACTIVITY_RECORD)
            return ProxyActivityRecord(userId, activityInfo, target, record)
        }
    }
}
