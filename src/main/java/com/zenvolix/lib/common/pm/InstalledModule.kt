package com.zenvolix.lib.common.pm

import android.os.Parcel
import android.os.Parcelable

/** An Xposed module installed in the box. */
class InstalledModule(
    @JvmField var packageName: String,
    @JvmField var name: String?,
    @JvmField var desc: String?,
    @JvmField var main: String?,
) : Parcelable {
    private var enable = false

    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString()) {
        enable = parcel.readInt() != 0
    }

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    fun getEnable(): Boolean = enable

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeString(name)
        dest.writeString(desc)
        dest.writeString(main)
        dest.writeInt(if (enable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstalledModule> {
        override fun createFromParcel(parcel: Parcel): InstalledModule = InstalledModule(parcel)
        override fun newArray(size: Int): Array<InstalledModule?> = arrayOfNulls(size)
    }
}
