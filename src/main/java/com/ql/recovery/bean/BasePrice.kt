package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

data class BasePrice(var price: String, var origin_price: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeString(origin_price)
    }

    companion object CREATOR : Parcelable.Creator<BasePrice> {
        override fun createFromParcel(parcel: Parcel): BasePrice =
            BasePrice(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<BasePrice?> = arrayOfNulls(size)
    }
}
