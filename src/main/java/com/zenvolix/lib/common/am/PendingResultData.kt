package com.zenvolix.lib.common.am

import android.content.BroadcastReceiver
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import space.Reflector

/**
 * A broadcast kept open by goAsync() in a client process, carried to the server so that the
 * server can finish it once the boxed app's receivers were served.
 */
class PendingResultData : Parcelable {
    @JvmField var mType = 0
    @JvmField var mOrderedHint = false
    @JvmField var mInitialStickyHint = false
    @JvmField var mToken: IBinder? = null
    @JvmField var mSendingUser = 0
    @JvmField var mFlags = 0
    @JvmField var mResultCode = 0
    @JvmField var mResultData: String? = null
    @JvmField var mResultExtras: Bundle? = null

    constructor(result: BroadcastReceiver.PendingResult) {
        val reflector = Reflector.on(BroadcastReceiver.PendingResult::class.java)
        mType = reflector.field("mType").get(result) as Int
        mOrderedHint = reflector.field("mOrderedHint").get(result) as Boolean
        mInitialStickyHint = reflector.field("mInitialStickyHint").get(result) as Boolean
        mToken = reflector.field("mToken").get(result) as IBinder?
        mSendingUser = reflector.field("mSendingUser").get(result) as Int
        mFlags = reflector.field("mFlags").get(result) as Int
        mResultCode = result.resultCode
        mResultData = result.resultData
        mResultExtras = result.getResultExtras(false)
    }

    constructor(parcel: Parcel) {
        mType = parcel.readInt()
        mOrderedHint = parcel.readInt() != 0
        mInitialStickyHint = parcel.readInt() != 0
        mToken = parcel.readStrongBinder()
        mSendingUser = parcel.readInt()
        mFlags = parcel.readInt()
        mResultCode = parcel.readInt()
        mResultData = parcel.readString()
        mResultExtras = parcel.readBundle(javaClass.classLoader)
    }

    /** The pending broadcast again, to be finished where it is now. */
    fun build(): BroadcastReceiver.PendingResult = BroadcastReceiver.PendingResult(
        mResultCode, mResultData, mResultExtras, mType, mOrderedHint, mInitialStickyHint, mToken, mSendingUser, mFlags
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mType)
        dest.writeInt(if (mOrderedHint) 1 else 0)
        dest.writeInt(if (mInitialStickyHint) 1 else 0)
        dest.writeStrongBinder(mToken)
        dest.writeInt(mSendingUser)
        dest.writeInt(mFlags)
        dest.writeInt(mResultCode)
        dest.writeString(mResultData)
        dest.writeBundle(mResultExtras)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PendingResultData> {
        override fun createFromParcel(parcel: Parcel): PendingResultData = PendingResultData(parcel)
        override fun newArray(size: Int): Array<PendingResultData?> = arrayOfNulls(size)
    }
}
