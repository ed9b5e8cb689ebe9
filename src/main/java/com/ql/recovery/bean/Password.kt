/*
 * Pairs an integer id with a password string and makes it Parcelable. The id is written first and
 * then the string, and the creator reads them back in that same order.
 */
package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

data class Password(var id: Int,var password: String):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Password> {
        override fun createFromParcel(parcel: Parcel): Password {
            // The !! means a null string in the parcel throws instead of building a Password.
            return Password(parcel.readInt(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Password?> {
            return arrayOfNulls(size)
        }
    }

}
