/*
 * Parcelable record that carries a real binder, a client binder and three optional strings between
 * processes through FSystemProvider.call.
 */
package com.zenvolix.lib.system

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

data class SwapData(
    val realBinder: IBinder,
    val clientBinder: IBinder,
    val name: String?,
    val className: String?,
    val interfaceName: String?,
) : Parcelable {
    /**
     * Field order here is the wire format: createFromParcel reads the same five values in the same
     * order, so adding or moving a field must change both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStrongBinder(realBinder)
        parcel.writeStrongBinder(clientBinder)
        parcel.writeString(name)
        parcel.writeString(className)
        parcel.writeString(interfaceName)
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SwapData> {
        override fun createFromParcel(parcel: Parcel): SwapData {
            val realBinder = parcel.readStrongBinder()
            val clientBinder = parcel.readStrongBinder()
            val name = parcel.readString()
            val className = parcel.readString()
            val interfaceName = parcel.readString()

            return SwapData(
                realBinder, clientBinder, name, className, interfaceName
            )
        }

        override fun newArray(size: Int): Array<SwapData?> {
            return arrayOfNulls(size)
        }
    }
}
