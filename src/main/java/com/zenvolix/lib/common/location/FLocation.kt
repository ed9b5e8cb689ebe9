package com.zenvolix.lib.common.location

import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import android.os.Parcelable

/** A fixed position given to a boxed app instead of the device's. */
class FLocation(val longitude: Double, val latitude: Double) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())

    fun convert2SystemLocation(): Location = Location(LocationManager.GPS_PROVIDER).also {
        it.longitude = longitude
        it.latitude = latitude
        it.accuracy = 1f
        it.time = System.currentTimeMillis()
        it.elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FLocation> {
        override fun createFromParcel(parcel: Parcel): FLocation = FLocation(parcel)
        override fun newArray(size: Int): Array<FLocation?> = arrayOfNulls(size)
    }
}
