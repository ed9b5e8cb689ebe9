package com.zenvolix.lib.common

import android.os.Parcel
import android.os.Parcelable

/** The outcome of a server call: success and a message for the user. */
class FMessageResult(val success: Boolean, val message: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FMessageResult> {
        override fun createFromParcel(parcel: Parcel): FMessageResult = FMessageResult(parcel)
        override fun newArray(size: Int): Array<FMessageResult?> = arrayOfNulls(size)

        @JvmStatic
        fun buildError(message: String?): FMessageResult = FMessageResult(false, message)

        @JvmStatic
        fun buildSuccess(): FMessageResult = FMessageResult(true, null)
    }
}
