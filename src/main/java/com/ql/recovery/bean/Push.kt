package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

data class Push(
    var float_push: Boolean,
    var launch_push: Boolean,
    var update_push: Boolean,
    var notice_push: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (float_push) 1 else 0)
        parcel.writeInt(if (launch_push) 1 else 0)
        parcel.writeInt(if (update_push) 1 else 0)
        parcel.writeInt(if (notice_push) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Push> {
        override fun createFromParcel(parcel: Parcel): Push =
            Push(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Push?> = arrayOfNulls(size)
    }
}
