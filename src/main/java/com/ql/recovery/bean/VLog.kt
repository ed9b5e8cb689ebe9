/*
 * Packs a behavior type, an OS string and a nested Value into one Parcel, handing the Value part
 * to Value's own parcel methods.
 */
package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

data class VLog(
    var behavior_type: Int,
    var os: String,
    var value: Value
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(behavior_type)
        parcel.writeString(os)
        // Value's fields are appended inline right after os, so reading must pass the same parcel
        // position on to Value.CREATOR.
        value.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<VLog> {
        override fun createFromParcel(parcel: Parcel): VLog {
            return VLog(
                parcel.readInt(),
                parcel.readString()!!,
                Value.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<VLog?> {
            return arrayOfNulls(size)
        }
    }
}
