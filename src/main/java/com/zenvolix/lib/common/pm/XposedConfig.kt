package com.zenvolix.lib.common.pm

import android.os.Parcel
import android.os.Parcelable

/** The Xposed switch of the box and the on/off state of each module. */
class XposedConfig() : Parcelable {
    private var enable = false
    val moduleState: MutableMap<String, Boolean> = HashMap()

    constructor(parcel: Parcel) : this() {
        enable = parcel.readInt() != 0
        repeat(parcel.readInt()) { moduleState[parcel.readString()!!] = parcel.readInt() != 0 }
    }

    fun getEnable(): Boolean = enable

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enable) 1 else 0)
        dest.writeInt(moduleState.size)
        for ((name, on) in moduleState) {
            dest.writeString(name)
            dest.writeInt(if (on) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<XposedConfig> {
        override fun createFromParcel(parcel: Parcel): XposedConfig = XposedConfig(parcel)
        override fun newArray(size: Int): Array<XposedConfig?> = arrayOfNulls(size)
    }
}
