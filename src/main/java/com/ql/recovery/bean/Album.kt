package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * An album or folder of the vault. type is "album", "video", "audio", "doc", or "new" for the
 * create tile.
 */
data class Album(
    var name: String,
    var albumPath: String,
    var imageCount: Int,
    var date: Long,
    var type: String
) : Parcelable {
    val count: Int get() = imageCount

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(albumPath)
        parcel.writeInt(imageCount)
        parcel.writeLong(date)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        override fun createFromParcel(parcel: Parcel): Album {
            return Album(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Album?> {
            return arrayOfNulls(size)
        }
    }
}
