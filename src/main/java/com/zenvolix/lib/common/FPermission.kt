package com.zenvolix.lib.common

import android.os.Parcel
import android.os.Parcelable

/** The permission states (PackageManager.PERMISSION_GRANTED / _DENIED) set for one boxed app. */
class FPermission() : Parcelable {
    private val permissions = HashMap<String, Int>()

    constructor(parcel: Parcel) : this() {
        repeat(parcel.readInt()) { permissions[parcel.readString()!!] = parcel.readInt() }
    }

    fun setPermission(permission: String, state: Int) {
        permissions[permission] = state
    }

    /** The state set for the permission, or null when none is set. */
    fun getPermission(permission: String): Int? = permissions[permission]

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(permissions.size)
        for ((name, state) in permissions) {
            dest.writeString(name)
            dest.writeInt(state)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FPermission> {
        override fun createFromParcel(parcel: Parcel): FPermission = FPermission(parcel)
        override fun newArray(size: Int): Array<FPermission?> = arrayOfNulls(size)
    }
}
