/*
 * Holds one stored account with its password, user data, per-package visibility, auth tokens, a
 * timestamp and a package name, and moves it across a Parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, and the three maps travel as Serializable
 * objects. Equality and hash use only the Account, so two records for the same account compare
 * equal even if their passwords or tokens differ.
 */
package com.zenvolix.lib.system.server.accounts

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable

class FAccount() : Parcelable {

    /**
     * Unset after the no-arg constructor, so equals, hashCode and toString throw until it is
     * assigned.
     */
    lateinit var account: Account
    var password: String? = null
    lateinit var userData: HashMap<String, String>
    lateinit var packageVisibility: HashMap<String, Int>
    lateinit var authTokens: HashMap<String, String>
    var timestamp:Long = 0
    var packageName:String? = null

    /**
     * Starts every record with empty maps, so callers can fill them at once; the Parcel
     * constructor then replaces all three.
     */
    init {
        userData = LinkedHashMap()
        packageVisibility = LinkedHashMap()
        authTokens = LinkedHashMap()
    }

    constructor(parcel: Parcel) : this() {
        // The !! throws if the parcel carries a null Account.
        account = parcel.readParcelable(Account::class.java.classLoader)!!
        password = parcel.readString()
        @Suppress("UNCHECKED_CAST")
        userData = parcel.readSerializable() as HashMap<String, String>
        @Suppress("UNCHECKED_CAST")
        packageVisibility = parcel.readSerializable() as HashMap<String, Int>
        @Suppress("UNCHECKED_CAST")
        authTokens = parcel.readSerializable() as HashMap<String, String>
        timestamp = parcel.readLong()
        packageName = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FAccount) return false

        if (account != other.account) return false

        return true
    }

    override fun hashCode(): Int {
        return account.hashCode()
    }

    override fun toString(): String {
        return "FAccount(account=$account, packageName=$packageName)"
    }


    /**
     * Any change to this order must be mirrored in the Parcel constructor, or every later field is
     * read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(account, flags)
        parcel.writeString(password)
        parcel.writeSerializable(userData)
        parcel.writeSerializable(packageVisibility)
        parcel.writeSerializable(authTokens)
        parcel.writeLong(timestamp)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FAccount> {
        override fun createFromParcel(parcel: Parcel): FAccount {
            return FAccount(parcel)
        }

        override fun newArray(size: Int): Array<FAccount?> {
            return arrayOfNulls(size)
        }
    }
}
