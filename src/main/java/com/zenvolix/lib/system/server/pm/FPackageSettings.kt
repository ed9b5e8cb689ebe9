/*
 * Holds the settings of one package (package name, uid, install option, per-user states and
 * optional package info) and moves them through Parcels. The parcel constructor accepts either an
 * older system layout below version 100 or the current layout. writeToParcel always writes the
 * current layout, with package info last. savePackageSettings stores that marshalled form in a
 * key-value store. getUserState hands out adjusted copies of the stored user states.
 */
package com.zenvolix.lib.system.server.pm

import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.lib.common.pm.InstallOption
import space.PackageKvStore
import space.XposedService

class FPackageSettings : Parcelable {

    /**
     * fromSystem decides whether a layout below version 100 is accepted and whether the trailing
     * package info is read.
     */
    constructor(data: Parcel, fromSystem: Boolean) {

        version = data.readInt()

        // For a version below 100 from the system, the parcel is rewound to 0 and read as package
        // info, uid, install option and user states. Version becomes 100 so the next write uses
        // the current layout, and the package name comes from the package info.
        if (version < 100 && fromSystem) {
            version = 100
            data.setDataPosition(0)
            packageInfo =
                data.readParcelable(FPackage::class.java.classLoader)

            uid = data.readInt()
            installOption =
                data.readParcelable(
                    InstallOption::class.java.classLoader
                )!!

            val N = data.readInt()
            userStates = HashMap(N)
            for (i in 0 until N) {
                val key = data.readValue(Int::class.java.classLoader) as Int
                val value: FPackageUserState =
                    data.readParcelable(
                        FPackageUserState::class.java.classLoader
                    )!!
                userStates[key] = value
            }
            val packageInfo = packageInfo!!
            packageName = packageInfo.packageName
        } else {
            // Outside the system path, a version below 100 is rejected; for example, version 99
            // with fromSystem false throws.
            if (version < 100) {
                throw RuntimeException("don't support version: $version")
            } else {
                packageName = data.readString()!!
            }
            uid = data.readInt()
            installOption = data.readParcelable(
                InstallOption::class.java.classLoader
            )!!
            val N = data.readInt()
            userStates = HashMap(N)
            for (i in 0 until N) {
                val key = data.readValue(Int::class.java.classLoader) as Int
                val us: FPackageUserState =
                    data.readParcelable(
                        FPackageUserState::class.java.classLoader
                    )!!
                userStates[key] = us
            }
            // Package info is only read when fromSystem is true; otherwise it stays null.
            if (fromSystem) {
                packageInfo = data.readParcelable(
                    FPackage::class.java.classLoader
                )
            }
        }
    }

    constructor()

    var version = 100

    lateinit var packageName: String

    lateinit var installOption: InstallOption

    var userStates: MutableMap<Int, FPackageUserState> = HashMap()

    var packageInfo: FPackage? = null

    var uid = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
        dest.writeString(packageName)
        dest.writeInt(uid)
        dest.writeParcelable(installOption, flags)
        dest.writeInt(userStates.size)
        // Keys go through writeValue so the reader's readValue gets them back as Int along with
        // their type tag.
        for ((key, value) in userStates) {
            dest.writeValue(key)
            dest.writeParcelable(value, flags)
        }
        dest.writeParcelable(packageInfo, flags)
    }


    /**
     * Returns a copy, so callers can change it without touching the stored state, and a missing
     * entry yields a default state. For example, userId -1 always comes back suspended, and
     * install flag 4 also marks it suspended when both the module and Xposed are enabled.
     */
    fun getUserState(userId: Int): FPackageUserState {
        var us = userStates[userId]
        if (us == null) {
            us = FPackageUserState()
        }
        val res = FPackageUserState(us)
        if (installOption.isFlag(4)) {
            if (XposedService.isModuleEnabled(packageInfo!!.packageName)
                && XposedService.isEnabled()
            ) {
                res.suspended = true
            }
        }
        if (userId == -1) {
            res.suspended = true
        }
        return res
    }

    /**
     * Locks on this instance while writing. The key is "_f_package_" plus the package name from
     * packageInfo, and any error is printed rather than thrown.
     */
    fun savePackageSettings() {
        synchronized(this) {
            val p = Parcel.obtain()
            try {
                writeToParcel(p, 0)
                p.setDataPosition(0)
                PackageKvStore.store
                    .putBytes("_f_package_${this.packageInfo!!.packageName}", p.marshall())
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                p.recycle()
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FPackageSettings> = object : Parcelable.Creator<FPackageSettings> {
            override fun createFromParcel(source: Parcel): FPackageSettings {
                return FPackageSettings(source, true)
            }

            override fun newArray(size: Int): Array<FPackageSettings?> {
                return arrayOfNulls(size)
            }

        }
    }
}
