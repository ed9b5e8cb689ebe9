/*
 * Acts as a declared activity that relays a launch to a virtual app's real target. onCreate
 * finishes itself at once, installs the handler hook and decodes a ProxyActivityRecord from its
 * intent. If that record names a target, it first asks the activity manager to prepare the
 * target's process when the client has no app config yet, and then starts the target intent. The
 * nested P and LP classes add nothing of their own; they provide many distinct subclass names that
 * each run this same logic.
 */
package com.zenvolix.lib.client.proxy

import android.app.Activity
import android.os.Bundle
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord
import space.ActivityManagerHolder
import space.ClientState
import space.HCallbackStub
import space.LogUtils

open class ProxyActivity : Activity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is dropped and null is passed on, so no state bundle from an earlier
        // instance is restored into this proxy.
        super.onCreate(null)
        LogUtils.debug(
            TAG,
            "onCreate"
        )
        // finish only marks the activity to close. The rest of onCreate still runs, so the target
        // is started from this activity before it goes.
        finish()

        // The hook is installed on every creation, before the record is read and the target is
        // started.
        HCallbackStub.hookHandler()
        val proxyActivityRecord = ProxyActivityRecord.create(intent)

        // A record with no target leaves only the finished proxy, and nothing is launched.
        if (proxyActivityRecord.mTarget != null) {
            // Prepare the target process first if this client has no app config yet
            proxyActivityRecord.mActivityInfo?.let {
                // Preparation is requested only while ClientState.mAppConfig is null, using the
                // user id, package name and process name from the record's activity info.
                if (ClientState.mAppConfig == null) {
                    val activityManagerService =
                        ActivityManagerHolder.activityManagerService
                    val activityManager = ActivityManagerHolder.holder.get()
                    activityManager.prepareProcess(
                            proxyActivityRecord.mUserId, it.packageName, it.processName
                        )
                }
            }
            startActivity(proxyActivityRecord.mTarget)
        }
    }

    companion object {
        private const val TAG = "ProxyActivity"
        /**
         * All three index constants have the same value, 4.
         */
        const val STANDARD_TOP_INDEX = 4
        const val SINGLE_TOP_INDEX = 4
        const val SINGLE_TASK_INDEX = 4
    }

    /**
     * There is one P class and one LP class for each number from 0 to 49, 100 subclasses in all,
     * and every body is empty.
     */
    class P0 : ProxyActivity()
    class LP0 : ProxyActivity()
    class P1 : ProxyActivity()
    class LP1 : ProxyActivity()
    class P2 : ProxyActivity()
    class LP2 : ProxyActivity()
    class P3 : ProxyActivity()
    class LP3 : ProxyActivity()
    class P4 : ProxyActivity()
    class LP4 : ProxyActivity()
    class P5 : ProxyActivity()
    class LP5 : ProxyActivity()
    class P6 : ProxyActivity()
    class LP6 : ProxyActivity()
    class P7 : ProxyActivity()
    class LP7 : ProxyActivity()
    class P8 : ProxyActivity()
    class LP8 : ProxyActivity()
    class P9 : ProxyActivity()
    class LP9 : ProxyActivity()
    class P10 : ProxyActivity()
    class LP10 : ProxyActivity()
    class P11 : ProxyActivity()
    class LP11 : ProxyActivity()
    class P12 : ProxyActivity()
    class LP12 : ProxyActivity()
    class P13 : ProxyActivity()
    class LP13 : ProxyActivity()
    class P14 : ProxyActivity()
    class LP14 : ProxyActivity()
    class P15 : ProxyActivity()
    class LP15 : ProxyActivity()
    class P16 : ProxyActivity()
    class LP16 : ProxyActivity()
    class P17 : ProxyActivity()
    class LP17 : ProxyActivity()
    class P18 : ProxyActivity()
    class LP18 : ProxyActivity()
    class P19 : ProxyActivity()
    class LP19 : ProxyActivity()
    class P20 : ProxyActivity()
    class LP20 : ProxyActivity()
    class P21 : ProxyActivity()
    class LP21 : ProxyActivity()
    class P22 : ProxyActivity()
    class LP22 : ProxyActivity()
    class P23 : ProxyActivity()
    class LP23 : ProxyActivity()
    class P24 : ProxyActivity()
    class LP24 : ProxyActivity()
    class P25 : ProxyActivity()
    class LP25 : ProxyActivity()
    class P26 : ProxyActivity()
    class LP26 : ProxyActivity()
    class P27 : ProxyActivity()
    class LP27 : ProxyActivity()
    class P28 : ProxyActivity()
    class LP28 : ProxyActivity()
    class P29 : ProxyActivity()
    class LP29 : ProxyActivity()
    class P30 : ProxyActivity()
    class LP30 : ProxyActivity()
    class P31 : ProxyActivity()
    class LP31 : ProxyActivity()
    class P32 : ProxyActivity()
    class LP32 : ProxyActivity()
    class P33 : ProxyActivity()
    class LP33 : ProxyActivity()
    class P34 : ProxyActivity()
    class LP34 : ProxyActivity()
    class P35 : ProxyActivity()
    class LP35 : ProxyActivity()
    class P36 : ProxyActivity()
    class LP36 : ProxyActivity()
    class P37 : ProxyActivity()
    class LP37 : ProxyActivity()
    class P38 : ProxyActivity()
    class LP38 : ProxyActivity()
    class P39 : ProxyActivity()
    class LP39 : ProxyActivity()
    class P40 : ProxyActivity()
    class LP40 : ProxyActivity()
    class P41 : ProxyActivity()
    class LP41 : ProxyActivity()
    class P42 : ProxyActivity()
    class LP42 : ProxyActivity()
    class P43 : ProxyActivity()
    class LP43 : ProxyActivity()
    class P44 : ProxyActivity()
    class LP44 : ProxyActivity()
    class P45 : ProxyActivity()
    class LP45 : ProxyActivity()
    class P46 : ProxyActivity()
    class LP46 : ProxyActivity()
    class P47 : ProxyActivity()
    class LP47 : ProxyActivity()
    class P48 : ProxyActivity()
    class LP48 : ProxyActivity()
    class P49 : ProxyActivity()
    class LP49 : ProxyActivity()

}
