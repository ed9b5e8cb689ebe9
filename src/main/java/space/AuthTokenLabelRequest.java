/*
 * Asks an account authenticator for the display label of an auth token type, run as an
 * AccountService session. runRequest hands the token type to the bound authenticator and passes
 * this session as the response object. The authenticator's reply then comes back through onResult,
 * which trims it before the base session delivers it.
 */
package space;

import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class AuthTokenLabelRequest extends AccountService.AccountSession {
    public final IAccountManagerResponse mResponse;
    public final String mAccountType;
    public final String mAuthTokenType;

    public AuthTokenLabelRequest(AccountService accountService, FUserAccounts accounts, IAccountManagerResponse response, String accountType, String authTokenType) {
        // Plain superclass call: AccountSession is a nested class of AccountService's base, as a
        // Kotlin session (CloneAccountCredentialsSession) cannot extend an inner class.
        super(accounts, response, accountType, false, false, null);
        mResponse = response;
        mAccountType = accountType;
        mAuthTokenType = authTokenType;
    }

    @Override
    public String toDebugString(long now) {
        return super.toDebugString(now) + ", getAuthTokenLabel" + ", " + mAccountType + ", authTokenType " + mAuthTokenType;
    }

    @Override
    public void runRequest() throws RemoteException {
        // Reads the authenticator once into a local; if none is bound, nothing is requested and no
        // result reaches onResult from here.
        IAccountAuthenticator authenticator = this.mAuthenticator;
        if (authenticator != null) {
            authenticator.getAuthTokenLabel(this, mAuthTokenType);
        }
    }

    @Override
    public void onResult(Bundle result) throws RemoteException {
        // Rebuilds the bundle with only the label key, so any other keys the authenticator
        // returned are dropped; a missing label becomes a null entry, and a null result is passed
        // on unchanged.
        if (result != null) {
            final String label = result.getString(AccountManager.KEY_AUTH_TOKEN_LABEL);
            Bundle bundle = new Bundle();
            bundle.putString(AccountManager.KEY_AUTH_TOKEN_LABEL, label);
            result = bundle;
        }
        super.onResult(result);
    }
}
