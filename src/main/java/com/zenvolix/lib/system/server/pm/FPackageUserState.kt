/*
 * Records whether a package is suspended, enabled or stopped for one user; the defaults are not
 * suspended, enabled and not stopped. Each flag travels as a single byte, 1 for true and 0 for
 * false. The parcel constructor reads the three bytes back in the order writeToParcel writes them.
 */
package com.zenvolix.lib.system.server.pm

import android.os.Parcel
import android.os.Parcelable

class FPackageUserState : Parcelable {
    var suspended: Boolean

    val enabled: Boolean
    val stopped: Boolean

    constructor() {
        suspended = false
        enabled = true
        stopped = false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (suspended) 1 else 0).toByte())
        dest.writeByte((if (enabled) 1 else 0).toByte())
        dest.writeByte((if (stopped) 1 else 0).toByte())

    }

    constructor(p: Parcel) {
        suspended = p.readByte().toInt() != 0
        enabled = p.readByte().toInt() != 0
        stopped = p.readByte().toInt() != 0
    }

    /**
     * Copy constructor; getUserState uses it so that suspended is changed on the copy only.
     */
    constructor(o: FPackageUserState) {
        suspended = o.suspended
        enabled = o.enabled
        stopped = o.stopped

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FPackageUserState>
                = object : Parcelable.Creator<FPackageUserState> {
            override fun createFromParcel(source: Parcel): FPackageUserState {
                return FPackageUserState(source)
            }

            override fun newArray(size: Int): Array<FPackageUserState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
