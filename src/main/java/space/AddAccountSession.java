/*
 * Holds one add-account request for a user's accounts. Once the base session has bound an
 * authenticator, startSession asks it to add an account using the stored token type, required
 * features and options.
 */
package space;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

import java.util.Arrays;

public final class AddAccountSession extends AccountService.AccountSession {

  public final IAccountManagerResponse response;
  public final String accountType;
  public final String authTokenType;
  public final String[] requiredFeatures;
  public final Bundle options;

  public AddAccountSession(AccountService accountService, FUserAccounts fUserAccounts,
      IAccountManagerResponse iAccountManagerResponse, String str, boolean z, String str2,
      String[] strArr, Bundle bundle) {
    super(fUserAccounts, iAccountManagerResponse, str, z, true, null, true);
    this.response = iAccountManagerResponse;
    this.accountType = str;
    this.authTokenType = str2;
    this.requiredFeatures = strArr;
    this.options = bundle;
  }

  @Override
  public final String toDebugString(long j) {
    // Appends the account type and required features to the base description. Arrays.toString
    // prints "null" when no feature array was given.
    return super.toDebugString(j) + ", addAccount, accountType " + this.accountType
        + ", requiredFeatures " + Arrays.toString(this.requiredFeatures);
  }

  @Override
  public final void startSession() throws RemoteException {
    // Reads the authenticator once into a local. When none is set, startSession does nothing and
    // sends nothing to the response.
    IAccountAuthenticator iAccountAuthenticator = this.authenticator;
    if (iAccountAuthenticator != null) {
      // Passes this session as the callback and uses the base class's sessionAccountType, not the
      // accountType field.
      iAccountAuthenticator.addAccount(this, this.sessionAccountType, this.authTokenType,
          this.requiredFeatures, this.options);
    }
  }
}
