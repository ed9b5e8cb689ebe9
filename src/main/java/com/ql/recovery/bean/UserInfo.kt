/*
 * Carries a user's id, state, avatar and nickname, and flattens them into a Parcel as two ints and
 * then two strings.
 */
package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    var id: Int,
    var state: Int,
    var avatar: String,
    var nickname: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(state)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        /**
         * Fields must be read in exactly the order writeToParcel wrote them; the non-null
         * assertions throw if a string slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
