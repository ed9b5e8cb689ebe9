/*
 * Carries two integer values across Android component boundaries as a Parcelable, writing and
 * reading them in one fixed order.
 */
package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

data class TimeService(
    val one_time: Int,
    val ten_times: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(one_time)
        parcel.writeInt(ten_times)
    }

    companion object CREATOR : Parcelable.Creator<TimeService> {
        override fun createFromParcel(parcel: Parcel): TimeService {
            // Reads follow argument order, so the first int becomes one_time and the second
            // ten_times, matching writeToParcel.
            return TimeService(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TimeService?> {
            return arrayOfNulls(size)
        }
    }
}
