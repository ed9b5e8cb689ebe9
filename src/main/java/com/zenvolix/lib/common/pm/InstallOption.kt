package com.zenvolix.lib.common.pm

import android.os.Parcel
import android.os.Parcelable

/** How a package is installed into the box: flag bits, see FLAG_SYSTEM and FLAG_XPOSED. */
class InstallOption(var flags: Int = 0) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt())

    fun isFlag(flag: Int): Boolean = flags and flag != 0

    fun makeFlag(flag: Int): InstallOption = apply { flags = flags or flag }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstallOption> {
        /** Install from the copy of the app the phone already has. */
        const val FLAG_SYSTEM = 1
        /** The app is an Xposed module. */
        const val FLAG_XPOSED = 4

        override fun createFromParcel(parcel: Parcel): InstallOption = InstallOption(parcel)
        override fun newArray(size: Int): Array<InstallOption?> = arrayOfNulls(size)

        @JvmStatic
        fun installBySystem(): InstallOption = InstallOption(FLAG_SYSTEM)
    }
}
