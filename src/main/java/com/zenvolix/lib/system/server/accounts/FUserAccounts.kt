/*
 * Groups one user's FAccount records with a version number and a lock object, and moves them
 * across a Parcel. Each lookup walks the list in order, matching on Account equality or on account
 * type, and returns plain Account arrays.
 */
package com.zenvolix.lib.system.server.accounts

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable

open class FUserAccounts() : Parcelable {

    /**
     * Not parcelled, so each instance, including one rebuilt from a Parcel, gets its own lock.
     */
    val lock = Any()
    var accounts = ArrayList<FAccount>()
    var version: Int = 0

    constructor(parcel: Parcel) : this() {
        version = parcel.readInt()
        // Reads through FAccount's CREATOR, in the order the elements were written; a null list
        // becomes an empty one.
        accounts = parcel.createTypedArrayList(FAccount)?: arrayListOf()
    }

    fun getAccounts(): Array<Account> {
        val ret = ArrayList<Account>()
        accounts.forEach {
            ret.add(it.account)
        }
        return ret.toTypedArray()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeTypedList(accounts)
    }

    /**
     * Returns the first match, so if the same Account is stored twice, any later entry is never
     * returned.
     */
    fun findAccount(requestAccount: Account): FAccount? {
        accounts.forEach {
            if (requestAccount == it.account) {
                return it
            }
        }
        return null
    }

    /**
     * Matches the type exactly and returns an empty array when nothing matches.
     */
    fun getAccountsByType(type: String): Array<Account> {
        val ret = ArrayList<Account>()
        accounts.forEach {
            if (it.account.type == type) {
                ret.add(it.account)
            }
        }
        return ret.toTypedArray()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FUserAccounts> {
        override fun createFromParcel(parcel: Parcel): FUserAccounts {
            return FUserAccounts(parcel)
        }

        override fun newArray(size: Int): Array<FUserAccounts?> {
            return arrayOfNulls(size)
        }
    }
}
