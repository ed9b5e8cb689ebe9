package com.zenvolix.lib.common

import android.content.pm.ApplicationInfo
import android.os.ConditionVariable
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import com.zenvolix.lib.client.proxy.FManifest
import space.IActivityThread

/**
 * One process of a boxed app: the app, its process name, the proxy slot (fpid) it runs in, its
 * virtual uid (fuid) and user. The binders of the live process (fActivityThread, appThread) stay
 * in the server and are not parcelled.
 */
class ProcessRecord(@JvmField val info: ApplicationInfo, @JvmField val processName: String) : Parcelable {
    @JvmField var uid = 0
    @JvmField var fpid = -1
    @JvmField var fuid = 0
    @JvmField var callingFUid = 0
    @JvmField var userId = 0
    @JvmField var pid = 0
    @JvmField val initLock = ConditionVariable()
    @JvmField var fActivityThread: IActivityThread? = null
    @JvmField var appThread: IInterface? = null

    val packageName: String
        get() = info.packageName

    /** What the client process is started with: this record itself. */
    val clientConfig: Parcelable
        get() = this

    /** The proxy content provider of this record's slot. */
    val providerAuthority: String
        get() = FManifest.getProxyAuthorities(fpid)

    fun kill() {
        if (pid > 0) Process.killProcess(pid)
    }

    constructor(parcel: Parcel) : this(
        ApplicationInfo.CREATOR.createFromParcel(parcel), parcel.readString()!!
    ) {
        uid = parcel.readInt()
        fpid = parcel.readInt()
        fuid = parcel.readInt()
        callingFUid = parcel.readInt()
        userId = parcel.readInt()
        pid = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        info.writeToParcel(dest, flags)
        dest.writeString(processName)
        dest.writeInt(uid)
        dest.writeInt(fpid)
        dest.writeInt(fuid)
        dest.writeInt(callingFUid)
        dest.writeInt(userId)
        dest.writeInt(pid)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "ProcessRecord{$processName user=$userId fpid=$fpid fuid=$fuid pid=$pid}"

    companion object CREATOR : Parcelable.Creator<ProcessRecord> {
        override fun createFromParcel(parcel: Parcel): ProcessRecord = ProcessRecord(parcel)
        override fun newArray(size: Int): Array<ProcessRecord?> = arrayOfNulls(size)
    }
}
