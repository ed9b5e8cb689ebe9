/*
 * An account session that, when executed, looks for the stored account among the accounts kept for
 * userId and, if found, asks the session's authenticator to add it from the extras bundle. Results
 * and errors pass straight to the base session handlers.
 */
package space

import android.accounts.Account
import android.accounts.IAccountManagerResponse
import android.os.Bundle

import com.zenvolix.lib.system.server.accounts.FUserAccounts

class CloneAccountCredentialsSession(
  private val service: AccountManager,
  accounts: FUserAccounts?,
  response: IAccountManagerResponse?,
  private val account: Account,
  private val userId: Int,
  private val extras: Bundle,
  callerPkg: String?,
  packageName: String?
) : AccountManager.AccountSession(accounts, response, callerPkg, false, false, packageName) {

  override fun describe(time: Long): String? {
    return super.describe(time) + ", getAccountCredentialsForClone, " + account.type
  }

  override fun execute() {
    service.context.packageName
    // The !! throws a NullPointerException if no account data exists for userId.
    val accounts = service.getUserAccounts(userId)!!
    for (account in accounts.accounts) {
      //检查指定账户是否存在于系统中
      if (account.account == this@CloneAccountCredentialsSession.account) {
        // The session itself is passed as the response, so the authenticator's reply comes back
        // through onResult or onError. If authenticator is null, nothing is sent.
        this@CloneAccountCredentialsSession.authenticator?.addAccountFromCredentials(
          this@CloneAccountCredentialsSession,
          this@CloneAccountCredentialsSession.account,
          extras
        )
        break
      }
    }
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    super.onError(errorCode, errorMessage)
  }

  override fun onResult(result: Bundle?) {
    super.onResult(result)
  }
}
