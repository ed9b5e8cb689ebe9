/*
 * Carries an app's version number, package name and account list across a Parcel; writeToParcel
 * and the parcel constructor must keep the same field order: an int, then a string, then a typed
 * list of FAccount.
 */
package com.zenvolix.lib.system.server.data

import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.lib.system.server.accounts.FAccount

data class FAppData(
    val version: Int,
    val packageName: String,
    val accounts: List<FAccount>
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; a null package name fails the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createTypedArrayList(FAccount.CREATOR) as List<FAccount>
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeString(packageName)
        parcel.writeTypedList(accounts)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FAppDataCreator : Parcelable.Creator<FAppData> {
        override fun createFromParcel(parcel: Parcel): FAppData {
            return FAppData(parcel)
        }

        override fun newArray(size: Int): Array<FAppData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = FAppDataCreator()
    }
}
