package space

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountManagerResponse
import android.os.Bundle
import android.os.Parcelable

/**
 * Passes account results to AccountService along with the original response, type and request id.
 * onError passes the error straight to the original response.
 */
internal class AccountResponseCallback(
    val callback: AccountService,
    val response: IAccountManagerResponse,
    val accountType: String,
    val requestId : Int
) :
    IAccountManagerResponse.Stub() {
    override fun onResult(value: Bundle) {
        val array: Array<Parcelable>? = value.getParcelableArray(AccountManager.KEY_ACCOUNTS)

        // The placeholders only size the array before every slot is overwritten. A missing
        // KEY_ACCOUNTS throws here.
        val accounts = Array<Account>(array!!.size) {
            Account("", "")
        }
        for (i in array.indices) {
            accounts[i] = array[i] as Account
        }

        callback.onAccountsResult(response, accounts, accountType, requestId)
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        response.onError(errorCode, errorMessage)
    }
}
