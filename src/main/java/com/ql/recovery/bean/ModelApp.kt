package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `model` table per package (the key is pkg alone).
 */
@Entity(tableName = "model")
data class ModelApp(
    var uid: Int,
    @PrimaryKey var pkg: String,
    var icon: Int,
    var name: String,
    var model: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(uid)
        parcel.writeString(pkg)
        parcel.writeInt(icon)
        parcel.writeString(name)
        parcel.writeString(model)
    }

    companion object CREATOR : Parcelable.Creator<ModelApp> {
        override fun createFromParcel(parcel: Parcel): ModelApp {
            return ModelApp(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ModelApp?> {
            return arrayOfNulls(size)
        }
    }
}
