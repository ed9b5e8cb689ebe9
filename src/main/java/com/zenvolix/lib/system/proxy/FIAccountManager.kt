/*
 * Answers the account-manager binder interface for apps running inside a user space, using a local
 * AccountService instead of the system service. Each nested class handles one interface method,
 * named by @ProxyMethod; its hook gets the caller's UserSpace and the raw argument array in the
 * interface's parameter order, and whatever it returns goes back to the caller. Most hooks fetch
 * the shared AccountService.instance and scope their work to userSpace.userId. Queries return data
 * directly. Calls that carry an IAccountManagerResponse start a request or session object that is
 * given that response, and the hook itself returns 0. Hooks that touch FAccount entries directly
 * hold the per-user container's lock while doing so.
 */
package com.zenvolix.lib.system.proxy

import android.accounts.Account
import android.accounts.IAccountManagerResponse
import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.system.server.accounts.FAccount
import java.lang.reflect.Method
import space.AccountResponseCallback
import space.AccountService
import space.AddAccountSession
import space.AuthTokenLabelRequest
import space.BaseMethodHook
import space.EditPropertiesRequest
import space.HookedService
import space.LogUtils
import space.FProcessManagerService
import space.ResultHandler

@HookedService("android.accounts.IAccountManager")
class FIAccountManager : FIManager() {

    /**
     * Reads an account's stored password straight from the per-user account container rather than
     * through an AccountService helper.
     */
    @ProxyMethod("getPassword")
    class GetPassword : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            // The cast is to a nullable type so that a null account reaches the explicit check
            // below and fails with IllegalArgumentException, rather than failing inside the cast
            // itself.
            val account = args!![0] as Account?
            val userId = userSpace.userId
            if (account == null) {
                throw IllegalArgumentException("account is null".toString())
            } else {
                // When the user has no account container, getUserAccounts yields null; the lookup
                // is then skipped and the caller receives null, just as for an unknown account.
                val accounts = accountService.getUserAccounts(userId)
                var result: String? = null
                if (accounts != null) {
                    // The lookup holds accounts.lock, the same lock SetUserData and
                    // GetAccountsForPackage take, so an entry is not read while another hook is
                    // changing the container.
                    synchronized(accounts.lock) {
                        val readPasswordInternal: FAccount? = accounts.findAccount(account)
                        if (readPasswordInternal != null) {
                            // The result stays null when findAccount has no match, so a missing
                            // account and an account without a password look the same to the
                            // caller.
                            result = readPasswordInternal.password
                        }
                    }
                }
                // The uid and pid come from Binder, so they describe the process making this
                // binder call; they appear only in the log line.
                LogUtils.verbose(
                    "AccountManagerService",
                    "getPassword: " + account + ", caller's uid " + Binder.getCallingUid() + ", pid " + Binder.getCallingPid()
                )
                return result
            }
        }
    }

    @ProxyMethod("getUserData")
    class GetUserData : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            // Both casts are non-null, so a null account or key throws here, before AccountService
            // is reached; args!! likewise throws when there is no argument array.
            val account = args!![0] as Account
            val key = args[1] as String
            val userId = userSpace.userId
            return accountService.getUserData(account, key, userId)

        }
    }

    @ProxyMethod("getAuthenticatorTypes")
    class GetAuthenticatorTypes : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val userId = userSpace.userId
            // The user is taken from the user space rather than from any argument, so the list
            // reflects authenticators known for that user.
            var res =  accountService.getAuthenticatorTypes(userId)
            return res
        }
    }

    @ProxyMethod("getAccountsForPackage")
    class GetAccountsForPackage : BaseMethodHook() {

        /**
         * Builds the list of accounts visible to one package by scanning every FAccount of the
         * user and checking that package's entry in its visibility map.
         */
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val packageName = args!![0] as String
            // The uid argument is read for its position only; filtering below uses the package
            // name alone.
            val uid = args[1] as Int
            val userId = userSpace.userId
            val accounts = accountService.getUserAccounts(userId)
            val filteredAccounts = ArrayList<Account>()
            // Unlike GetPassword, this path uses !!, so a user without an account container throws
            // NullPointerException instead of returning an empty array.
            synchronized(accounts!!.lock) {
                val accountList = accounts.accounts
                var i = 0
                val size = accountList.size
                while (i < size) {
                    // Elements are cast to FAccount, because the visibility map and the wrapped
                    // Account live on that type.
                    val fAccount = accountList[i] as FAccount
                    val visibility = fAccount.packageVisibility
                        .get(packageName)
                    // Only an entry equal to exactly 1 admits the account. For example, with
                    // packageVisibility {"a.b": 1}, package "a.b" sees the account; a value of 3,
                    // or no entry for "a.b", leaves it out.
                    if (visibility != null && visibility.toInt() == 1) {
                        filteredAccounts.add(fAccount.account)
                    }
                    i++
                }
            }
            // A fresh array is returned; when nothing matches it is empty, not null.
            return filteredAccounts.toTypedArray()
        }
    }

    @ProxyMethod("getAccountsByTypeForPackage")
    class GetAccountsByTypeForPackage : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val type = args!![0] as String
            // The package name may be null and is passed on as is; handling null is left to the
            // service.
            val packageName = args[1] as String?
            val userId = userSpace.userId
            return accountService.getAccountsByTypeForPackage(
                userId,
                type,
                packageName
            )

        }
    }

    @ProxyMethod("getAccountByTypeAndFeatures")
    class GetAccountByTypeAndFeatures : BaseMethodHook() {
        /**
         * Finds the caller's accounts of one type, optionally filtered by features, and delivers
         * them through the response binder rather than through the return value.
         */
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            // Response, type and features are cast to nullable types so that the explicit checks
            // below can raise IllegalArgumentException for a missing response or type.
            val response = args!![0] as IAccountManagerResponse?
            val accountType = args[1] as String?
            val features = args[2] as Array<String>?
            val userId = userSpace.userId
            if (response == null) {
                throw IllegalArgumentException("response is null".toString())
            } else if (accountType == null) {
                throw IllegalArgumentException("accountType is null".toString())
            } else {
                // The package name is not an argument here; it is looked up from the calling pid
                // in the process manager's records, so an unknown pid throws instead of proceeding
                // without a package.
                val pid = Binder.getCallingPid()
                // getService() is unwrapped with !!, so this hook throws NullPointerException if
                // the process manager service is not available.
                val processRecord = FProcessManagerService.getService()!!.findRecordByPid(pid)
                if (processRecord == null) {
                    throw IllegalArgumentException("ProcessRecord is null, PID: $pid")
                }
                val packageName = processRecord.packageName
                val accounts = accountService.getUserAccounts(userId)
                // With no features, or an empty features array, the answer is computed right away
                // from the account list and sent through sendAccountResult. Only a non-empty
                // feature list goes through the AccountsRequest path below.
                if (features == null || features.size == 0) {
                    // The final true passed to getAccountsForTypeAndPackage is the one argument
                    // that differs from the equivalent call in GetAccountsByFeatures, which passes
                    // false.
                    accountService.sendAccountResult(
                        response,
                        accountService.getAccountsForTypeAndPackage(
                            accounts,
                            accountType,
                            packageName,
                            true
                        ), packageName, userId
                    )
                } else {
                    // The raw response is wrapped in an AccountResponseCallback carrying the
                    // service, package and user, and the request reports to that wrapper.
                    // GetAccountsByFeatures instead hands the raw response to the request.
                    val wrapperCallback = AccountResponseCallback(
                        accountService,
                        response,
                        packageName, userId
                    )

                    // AccountsRequest is an inner class of AccountService, so it is built on the
                    // service instance and shares its state; start() sets it off with the given
                    // accounts, type, features and package.
                    accountService.AccountsRequest(
                        accounts,
                        wrapperCallback,
                        accountType,
                        features,
                        packageName,
                        true
                    ).start()
                }
                // The binder method's real answer travels through the response, so the hook's own
                // return value is a constant 0.
                return 0
            }
        }
    }

    @ProxyMethod("getAccountsByFeatures")
    class GetAccountsByFeatures : BaseMethodHook() {
        /**
         * Same validation and package lookup as GetAccountByTypeAndFeatures, but with the flag
         * false and with the result sent as a Bundle through the raw response.
         */
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse?
            val accountType = args[1] as String?
            val features = args[2] as Array<String>?
            val userId = userSpace.userId
            if (response == null) {
                throw IllegalArgumentException("response is null".toString())
            } else if (accountType == null) {
                throw IllegalArgumentException("accountType is null".toString())
            } else {
                val pid = Binder.getCallingPid()
                val processRecord = FProcessManagerService.getService()!!.findRecordByPid(pid)
                if (processRecord == null) {
                    throw IllegalArgumentException("ProcessRecord is null, PID: $pid")
                }
                val packageName = processRecord.packageName
                val accounts = accountService.getUserAccounts(userId)
                if (features == null || features.size == 0) {
                    // The false flag here is the counterpart of the true passed by
                    // GetAccountByTypeAndFeatures for the same call.
                    val accountsForType = accountService.getAccountsForTypeAndPackage(
                        accounts,
                        accountType,
                        packageName,
                        false
                    )
                    // The accounts are placed in a Bundle under the key "accounts" and sent with
                    // the static AccountService.sendResult, not with sendAccountResult as in the
                    // by-type hook.
                    val bundle = Bundle()
                    // The array cast fits putParcelableArray's parameter type; Account implements
                    // Parcelable, so an Account array passes this cast.
                    bundle.putParcelableArray("accounts", accountsForType as Array<Parcelable?>?)
                    AccountService.sendResult(response, bundle)
                } else {
                    // With features present, the unwrapped response goes straight into the
                    // request, so the request answers the caller directly.
                    accountService.AccountsRequest(
                        accounts,
                        response,
                        accountType,
                        features,
                        packageName,
                        false
                    ).start()
                }
                return 0
            }
        }
    }

    @ProxyMethod("getAccountsAsUser")
    class GetAccountsAsUser : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            // A null type is passed through to the service rather than rejected here.
            val type = args!![0] as String?
            val userId = userSpace.userId
            return accountService.getAccountsAsUser(userId, type)

        }
    }

    @ProxyMethod("addAccountExplicitly")
    class AddAccountExplicitly : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            val password = args[1] as String?
            val extras = args[2] as Bundle?
            val userId = userSpace.userId
            // The null fourth argument is the visibility map; AddAccountExplicitlyWithVisibility
            // calls the same service method with the caller's map in that slot.
            return accountService.addAccountExplicitly(
                account,
                password,
                extras,
                null,
                userId
            )

        }
    }

    @ProxyMethod("removeAccountAsUser")
    class RemoveAccountAsUser : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            // All three casts are non-null, so a null response or account, or a missing boolean,
            // throws before the request is built.
            val response = args!![0] as IAccountManagerResponse
            val account = args[1] as Account
            val expectedResult = args[2] as Boolean
            val userId = userSpace.userId
            val accounts = accountService.getUserAccounts(userId)
            // RemoveAccountRequest is built on the service instance with this user's container and
            // the caller's response, and start() sets it off; the hook returns 0 regardless of
            // outcome.
            accountService.RemoveAccountRequest(
                accounts,
                response,
                account,
                expectedResult
            ).start()
            return 0
        }
    }

    @ProxyMethod("removeAccountExplicitly")
    class RemoveAccountExplicitly : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            val userId = userSpace.userId
            // The calling uid and pid are read only to be logged; they play no part in the
            // removal.
            val callingUid = Binder.getCallingUid()
            LogUtils.verbose(
                "AccountManagerService",
                "removeAccountExplicitly: " + account + ", caller's uid " + callingUid + ", pid " + Binder.getCallingPid()
            )
            // Removal here is direct, with no response binder, and the service's result is
            // returned to the caller; the container from getUserAccounts is passed as is, even
            // when it is null.
            return accountService.removeAccountInternal(
                account, accountService.getUserAccounts(userId)
            )
        }

    }

    @ProxyMethod("copyAccountToUser")
    class CopyAccountToUser : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse?
            val account = args[1] as Account
            // The source and target users come from the arguments, not from userSpace.userId, so
            // this is the only hook in this class that acts on user ids chosen by the caller.
            val userFrom = args[2] as Int
            val userTo = args[3] as Int
            accountService.copyAccountToUser(
                response,
                account,
                userFrom,
                userTo
            )
            return 0
        }
    }

    @ProxyMethod("invalidateAuthToken")
    class InvalidateAuthToken : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val accountType = args!![0] as String
            val authToken = args[1] as String
            val userId = userSpace.userId
            // Tokens are matched by account type and token string within the caller's user; the
            // hook returns 0 whatever the service does.
            accountService.invalidateAuthToken(
                userId,
                accountType,
                authToken
            )
            return 0
        }
    }

    @ProxyMethod("peekAuthToken")
    class PeekAuthToken : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            val authTokenType = args[1] as String
            val userId = userSpace.userId
            // The stored token, or whatever the service returns for a missing one, goes straight
            // back to the caller.
            return accountService.peekAuthToken(
                account,
                authTokenType,
                userId
            )

        }
    }

    @ProxyMethod("setAuthToken")
    class SetAuthToken : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            // Account and token are nullable casts and are forwarded unchecked; only authTokenType
            // must be non-null here.
            val account = args!![0] as Account?
            val authTokenType = args[1] as String
            val authToken = args[2] as String?
            val userId = userSpace.userId
            accountService.setAuthToken(
                account,
                authTokenType,
                authToken,
                userId
            )
            return 0
        }
    }

    @ProxyMethod("setPassword")
    class SetPassword : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            // A null password is allowed and forwarded; ClearPassword relies on the same service
            // call with null.
            val password = args[1] as String?
            val userId = userSpace.userId
            accountService.setPassword(account, password, userId)
            return 0
        }
    }

    @ProxyMethod("clearPassword")
    class ClearPassword : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            val userId = userSpace.userId
            // Clearing is expressed as setting the password to null through the same service
            // method SetPassword uses.
            accountService.setPassword(account, null, userId)
            return 0
        }
    }

    @ProxyMethod("setUserData")
    class SetUserData : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account?
            val key = args[1] as String?
            val value = args[2] as String?
            val userId = userSpace.userId
            // The key is checked before the account, so a call with both null reports "key is
            // null".
            if (key == null) {
                throw IllegalArgumentException("key is null".toString())
            } else if (account == null) {
                throw IllegalArgumentException("account is null".toString())
            } else {
                val accounts = accountService.getUserAccounts(userId)
                if (accounts != null) {
                    // The change and the save both happen under accounts.lock, so no other hook
                    // holding this lock sees the map between the change and the save.
                    synchronized(accounts.lock) {
                        val account2 = accounts.findAccount(account)
                        val data = account2?.userData ?: HashMap<String, String>()
                        // A null value deletes the key and any other value replaces it. For
                        // example, setUserData(acc, "k", null) removes "k", and setUserData(acc,
                        // "k", "v") leaves "k" mapped to "v".
                        if (value == null) data.remove(key) else data.put(key, value)
                        accountService.saveAccounts()
                    }
                }
                // Returns 0 even when the user has no container and nothing was written.
                return 0
            }
        }
    }

    @ProxyMethod("updateAppPermission")
    class UpdateAppPermission : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            val authTokenType = args[1] as String?
            val uid = args[2] as Int
            val value = args[3] as Boolean
            return 0
        }
    }

    @ProxyMethod("getAuthToken")
    class GetAuthToken : BaseMethodHook() {

        /**
         * Forwards every token-request argument to the service together with the user id; the
         * token itself reaches the caller through the response, not through this return value.
         */
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse
            val account = args[1] as Account?
            val authTokenType = args[2] as String?
            val notifyOnAuthFailure = args[3] as Boolean
            // The two flags are unboxed from the argument array, so a null in either position
            // throws here.
            val expectFullAccess = args[4] as Boolean
            val loginOptions = args[5] as Bundle?
            val userId = userSpace.userId
            accountService.getAuthToken(
                response,
                account,
                authTokenType,
                notifyOnAuthFailure,
                expectFullAccess,
                loginOptions,
                userId
            )
            return 0
        }
    }

    @ProxyMethod("addAccount")
    class AddAccount : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse?
            val accountType = args[1] as String?
            val authTokenType = args[2] as String?
            val requiredFeatures = args[3] as Array<String>?
            val expectActivityLaunch = args[4] as Boolean
            val optionsIn = args[5] as Bundle?
            val userId = userSpace.userId
            // Response and account type are required; a null in either throws
            // IllegalArgumentException before any session is created.
            if (response == null) {
                throw IllegalArgumentException("response is null".toString())
            } else if (accountType == null) {
                throw IllegalArgumentException("accountType is null".toString())
            } else {
                val options: Bundle
                // A null options bundle is replaced with an empty Bundle, so the session always
                // receives a non-null options object.
                if (optionsIn == null) {
                    options = Bundle()
                } else {
                    options = optionsIn
                }
                val accounts = accountService.getUserAccounts(userId)
                // AddAccountSession gathers the service, this user's container, the response and
                // all request settings; start() sets it off, and results go to the caller through
                // the response.
                val session = AddAccountSession(
                    accountService, accounts, response, accountType,
                    expectActivityLaunch, authTokenType, requiredFeatures,
                    options
                )
                session.start()
                return 0
            }
        }
    }

    @ProxyMethod("addAccountAsUser")
    class AddAccountAsUser : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse
            val accountType = args[1] as String?
            val authTokenType = args[2] as String?
            val requiredFeatures = args[3] as Array<String>?
            val expectActivityLaunch = args[4] as Boolean
            val optionsIn = args[5] as Bundle?
            val userId = userSpace.userId
            return 0
        }
    }

    @ProxyMethod("updateCredentials")
    class UpdateCredentials : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse?
            val account = args[1] as Account?
            val authTokenType = args[2] as String?
            val expectActivityLaunch = args[3] as Boolean
            val loginOptions = args[4] as Bundle?
            val userId = userSpace.userId
            // Every argument is forwarded, nullable ones included, and the user is taken from the
            // user space; the hook returns 0.
            accountService.updateCredentials(
                response,
                account,
                authTokenType,
                expectActivityLaunch,
                loginOptions,
                userId
            )
            return 0
        }
    }

    @ProxyMethod("editProperties")
    class EditProperties : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse?
            val accountType = args[1] as String?
            val expectActivityLaunch = args[2] as Boolean
            val userId = userSpace.userId
            if (response == null) {
                throw IllegalArgumentException("response is null".toString())
            } else if (accountType == null) {
                throw IllegalArgumentException("accountType is null".toString())
            } else {
                val accounts = accountService.getUserAccounts(userId)
                // EditPropertiesRequest receives the validated response and type together with
                // this user's container; start() runs it, and its output reaches the caller
                // through the response.
                EditPropertiesRequest(
                    accountService,
                    accounts,
                    response,
                    accountType,
                    expectActivityLaunch
                ).start()
                return 0
            }
        }
    }

    @ProxyMethod("confirmCredentialsAsUser")
    class ConfirmCredentialsAsUser : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse?
            val account = args[1] as Account?
            val options = args[2] as Bundle?
            val expectActivityLaunch = args[3] as Boolean
            val userId = userSpace.userId
            return 0
        }
    }

    @ProxyMethod("accountAuthenticated")
    class AccountAuthenticated : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            val userId = userSpace.userId
            // The account is cast non-null, so a null argument throws before the service is
            // called.
            accountService.accountAuthenticated(
                account,
                userId
            )
            return 0
        }
    }

    @ProxyMethod("getAuthTokenLabel")
    class GetAuthTokenLabel : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val response = args!![0] as IAccountManagerResponse?
            val accountType = args[1] as String
            // Type and token type are non-null casts and throw on null, while the response is
            // forwarded as nullable to AuthTokenLabelRequest.
            val authTokenType = args[2] as String
            val userId = userSpace.userId
            val accounts = accountService.getUserAccounts(userId)
            // The label request is started and the hook returns 0; the label itself is delivered
            // through the response.
            AuthTokenLabelRequest(
                accountService,
                accounts,
                response,
                accountType,
                authTokenType
            ).start()
            return 0
        }
    }

    @ProxyMethod("getPackagesAndVisibilityForAccount")
    class GetPackagesAndVisibilityForAccount : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            val userId = userSpace.userId
            return HashMap<String, Int>()
        }
    }

    @ProxyMethod("addAccountExplicitlyWithVisibility")
    class AddAccountExplicitlyWithVisibility : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService =
                AccountService.instance
            val account = args!![0] as Account
            val password = args[1] as String?
            val extras = args[2] as Bundle?
            val visibility = args[3] as Map<String, Int>?
            val userIdSelecting = userSpace.userId
            // Shares addAccountExplicitly with AddAccountExplicitly; the only difference is that
            // the visibility map is passed instead of null.
            return accountService.addAccountExplicitly(
                account,
                password,
                extras,
                visibility,
                userIdSelecting
            )

        }
    }

    @ProxyMethod("setAccountVisibility")
    class SetAccountVisibility : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val accountName = args!![0] as Account
            val packageName = args[1] as String
            // Visibility is unboxed to Int, so a null in this position throws. The service's
            // return value is handed back unchanged.
            val newVisibility = args[2] as Int
            val userId = userSpace.userId
            return accountService.setAccountVisibility(
                accountName,
                packageName,
                newVisibility,
                userId
            )

        }
    }

    @ProxyMethod("getAccountVisibility")
    class GetAccountVisibility : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val account = args!![0] as Account
            val packageName = args[1] as String
            val userId = userSpace.userId
            // The visibility is looked up for one account, one package and the caller's user, and
            // the service's answer is returned directly.
            return accountService.getAccountVisibility(
                account,
                packageName,
                userId
            )

        }
    }

    @ProxyMethod("getAccountsAndVisibilityForPackage")
    class GetAccountsAndVisibilityForPackage : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService =
                AccountService.instance
            // The package name may be null and is passed through, while the account type is a
            // non-null cast.
            val packageName = args!![0] as String?
            val accountType = args[1] as String
            val userId = userSpace.userId
            // The service builds the account-to-visibility result for the package, and it is
            // returned to the caller unchanged.
            return accountService.getAccountsAndVisibilityForPackage(
                userId,
                packageName,
                accountType
            )

        }
    }

    @ProxyMethod("registerAccountListener")
    class RegisterAccountListener : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val accountTypes = args!![0] as Array<String>?
            val packageName = args[1] as String?
            val userId = userSpace.userId
            return 0
        }
    }

    @ProxyMethod("unregisterAccountListener")
    class UnregisterAccountListener : BaseMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: ResultHandler
        ) : Any? {
            val accountService = AccountService.instance
            val accountTypes = args!![0] as Array<String>?
            val packageName = args[1] as String?
            val userId = userSpace.userId
            return 0
        }
    }
}
