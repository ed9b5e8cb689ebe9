package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `location` table per package (the key is pkg alone); location is "longitude,latitude".
 */
@Entity(tableName = "location")
data class LocationApp(
    var uid: Int,
    @PrimaryKey var pkg: String,
    var icon: Int,
    var name: String,
    var location: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(pkg)
        parcel.writeInt(icon)
        parcel.writeString(name)
        parcel.writeString(location)
    }

    companion object CREATOR : Parcelable.Creator<LocationApp> {
        override fun createFromParcel(parcel: Parcel): LocationApp {
            return LocationApp(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocationApp?> {
            return arrayOfNulls(size)
        }
    }
}
