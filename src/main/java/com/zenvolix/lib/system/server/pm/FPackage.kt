package com.zenvolix.lib.system.server.pm

import android.content.pm.ApplicationInfo
import android.content.pm.PackageParser
import android.os.Parcel
import android.os.Parcelable
import com.zenvolix.lib.common.pm.InstallOption

/**
 * A parsed APK as the box keeps it: the parser's package (components with their intent filters),
 * where it was read from and how it was installed. It is parceled whole into the package store,
 * so a platform update that changes the parser's parcel layout makes the store re-parse it.
 */
class FPackage : Parcelable {
    val pkg: PackageParser.Package
    val packageName: String
    val sharedUserId: String?
    val sourcePath: String?

    /** The info the per-user infos are made from: the parsed one, or the host's for flag 1. */
    var applicationInfo: ApplicationInfo?
    var installOption: InstallOption? = null

    /** Set by the store after loading; not parceled. */
    var packageSettings: FPackageSettings? = null

    constructor(aPackage: PackageParser.Package) {
        pkg = aPackage
        packageName = aPackage.packageName
        sharedUserId = aPackage.mSharedUserId
        sourcePath = aPackage.baseCodePath
        applicationInfo = aPackage.applicationInfo
    }

    constructor(parcel: Parcel) {
        installOption = parcel.readParcelable(InstallOption::class.java.classLoader)
        applicationInfo = parcel.readParcelable(ApplicationInfo::class.java.classLoader)
        pkg = PackageParser.Package(parcel)
        packageName = pkg.packageName
        sharedUserId = pkg.mSharedUserId
        sourcePath = pkg.baseCodePath
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(installOption, flags)
        dest.writeParcelable(applicationInfo, flags)
        pkg.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FPackage> {
        override fun createFromParcel(parcel: Parcel): FPackage = FPackage(parcel)
        override fun newArray(size: Int): Array<FPackage?> = arrayOfNulls(size)
    }
}
