/*
 * Account-manager session that asks an account type's authenticator to edit its properties, with
 * results going through the given response. describe adds the request kind and account type to the
 * base description. editProperties acts only once the base session has set an authenticator.
 */
package space;

import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountManagerResponse;
import android.os.RemoteException;

import com.zenvolix.lib.system.server.accounts.FUserAccounts;

public final class EditPropertiesRequest extends AccountManager.AccountSession {
    public final IAccountManagerResponse response;
    public final String accountType;

    public EditPropertiesRequest(final AccountManager accountManager, final FUserAccounts accounts, final IAccountManagerResponse accountManagerResponse, final String accountType, final boolean sessionFlag) {
        super(accounts, accountManagerResponse, accountType, sessionFlag, true, null);
        this.response = accountManagerResponse;
        this.accountType = accountType;
    }

    @Override
    public final String describe(final long n) {
        return super.describe(n) + ", editProperties, accountType " + this.accountType;
    }

    @Override
    public final void editProperties() throws RemoteException {
        final IAccountAuthenticator authenticator = this.authenticator;
        if (authenticator != null) {
            // This session is passed as the callback, together with the base class's
            // sessionAccountType. When no authenticator is set, the call does nothing.
            authenticator.editProperties(this, this.sessionAccountType);
        }
    }
}
