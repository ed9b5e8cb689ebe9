/*
 * Bundles a NormalService and an AnchorService into one Parcelable by writing the normal part and
 * then the anchor part into the same parcel.
 */
package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

data class ServiceCharge(val normal: NormalService, val anchor: AnchorService):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No null or type markers are written here, so both parts must be present and are read
        // back only by position.
        normal.writeToParcel(parcel,flags);
        anchor.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceCharge> {
        override fun createFromParcel(parcel: Parcel): ServiceCharge {
            // Reads in the same order as writeToParcel, normal first and then anchor, so the
            // anchor read starts where the normal read stopped.
            return ServiceCharge(NormalService.createFromParcel(parcel), AnchorService.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ServiceCharge?> {
            return arrayOfNulls(size)
        }
    }

}
