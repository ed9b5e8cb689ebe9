package space

import android.accounts.Account
import android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT
import android.accounts.AccountManager.AUTHENTICATOR_ATTRIBUTES_NAME
import android.accounts.AccountManager.AUTHENTICATOR_META_DATA_NAME
import android.accounts.AccountManager.ERROR_CODE_BAD_ARGUMENTS
import android.accounts.AccountManager.ERROR_CODE_INVALID_RESPONSE
import android.accounts.AccountManager.KEY_ACCOUNTS
import android.accounts.AccountManager.KEY_ACCOUNT_NAME
import android.accounts.AccountManager.KEY_ACCOUNT_TYPE
import android.accounts.AccountManager.KEY_AUTHTOKEN
import android.accounts.AccountManager.KEY_BOOLEAN_RESULT
import android.accounts.AccountManager.KEY_INTENT
import android.accounts.AccountManager.VISIBILITY_USER_MANAGED_NOT_VISIBLE
import android.accounts.AccountManager.VISIBILITY_USER_MANAGED_VISIBLE
import android.accounts.AccountManager.VISIBILITY_VISIBLE
import android.accounts.AuthenticatorDescription
import android.accounts.IAccountManagerResponse
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.AtomicFile
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.system.server.accounts.FAccount
import com.zenvolix.lib.system.server.accounts.FUserAccounts
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.util.concurrent.atomic.AtomicLong

/**
 * The box's account manager: accounts are kept per box user in [FUserAccounts] (password, user
 * data, per-package visibility in packageVisibility, auth tokens in authTokens) and saved to
 * system/accounts.conf; requests that need an app's authenticator go through [AccountManager.AccountSession].
 */
class AccountService private constructor() : AccountManager() {

    private val userAccounts = HashMap<Int, FUserAccounts>()
    private val saveLock = Any()
    private val saveSeq = AtomicLong()
    private var savedSeq = 0L

    override val context: Context
        get() = FCore.getContext()

    init {
        loadAccounts()
    }

    override fun getUserAccounts(userId: Int): FUserAccounts =
        synchronized(userAccounts) { userAccounts.getOrPut(userId) { FUserAccounts() } }

    internal fun userIdOf(accounts: FUserAccounts?): Int =
        synchronized(userAccounts) { userAccounts.entries.firstOrNull { it.value === accounts }?.key ?: 0 }

    private fun accountsFile() = AtomicFile(File(StoragePaths.systemDir(), "accounts.conf"))

    /**
     * Writes every user's accounts as one parcel: count, then userId and FUserAccounts for each.
     * Each user is written under its own lock only (callers may hold one), the file under the save lock.
     */
    fun saveAccounts() {
        val parcel = Parcel.obtain()
        try {
            val seq = saveSeq.incrementAndGet()
            val snapshot = synchronized(userAccounts) { userAccounts.toList() }
            parcel.writeInt(snapshot.size)
            for ((userId, accounts) in snapshot) {
                parcel.writeInt(userId)
                synchronized(accounts.lock) { accounts.writeToParcel(parcel, 0) }
            }
            val bytes = parcel.marshall()
            synchronized(saveLock) {
                if (seq < savedSeq) return@synchronized
                val file = accountsFile()
                var out: java.io.FileOutputStream? = null
                try {
                    StoragePaths.systemDir().mkdirs()
                    out = file.startWrite()
                    out.write(bytes)
                    file.finishWrite(out)
                    savedSeq = seq
                } catch (e: Exception) {
                    file.failWrite(out)
                    LogUtils.errorWithThrowable(TAG, "saveAccounts", e)
                }
            }
        } finally {
            parcel.recycle()
        }
    }

    private fun loadAccounts() {
        val file = accountsFile()
        if (!file.baseFile.exists()) return
        val parcel = Parcel.obtain()
        try {
            val bytes = file.readFully()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            repeat(parcel.readInt()) {
                val userId = parcel.readInt()
                userAccounts[userId] = FUserAccounts(parcel)
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "loadAccounts", e)
        } finally {
            parcel.recycle()
        }
    }

    /** Changes one stored account under its user's lock and saves; false when the account is unknown. */
    private inline fun editAccount(account: Account?, userId: Int, edit: (FAccount) -> Unit): Boolean {
        requireNotNull(account) { "account is null" }
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) {
            edit(accounts.findAccount(account) ?: return false)
        }
        saveAccounts()
        return true
    }

    private fun callingPackage(): String? =
        FProcessManagerService.getService()?.findRecordByPid(Binder.getCallingPid())?.packageName

    fun getUserData(account: Account, key: String, userId: Int): String? {
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) { return accounts.findAccount(account)?.userData?.get(key) }
    }

    fun addAccountExplicitly(
        account: Account, password: String?, extras: Bundle?, visibility: Map<String, Int>?, userId: Int
    ): Boolean {
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) {
            if (accounts.findAccount(account) != null) return false
            val fAccount = FAccount()
            fAccount.account = account
            fAccount.password = password
            extras?.let { e -> e.keySet().forEach { key -> e.getString(key)?.let { fAccount.userData[key] = it } } }
            visibility?.let { fAccount.packageVisibility.putAll(it) }
            fAccount.packageName = callingPackage()
            accounts.accounts.add(fAccount)
        }
        saveAccounts()
        return true
    }

    fun removeAccountInternal(account: Account, accounts: FUserAccounts): Boolean {
        val removed = synchronized(accounts.lock) { accounts.findAccount(account)?.let { accounts.accounts.remove(it) } ?: false }
        if (removed) saveAccounts()
        return removed
    }

    fun setPassword(account: Account, password: String?, userId: Int) {
        // A new password makes the cached auth tokens stale.
        editAccount(account, userId) { it.password = password; it.authTokens.clear() }
    }

    fun peekAuthToken(account: Account, authTokenType: String, userId: Int): String? {
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) { return accounts.findAccount(account)?.authTokens?.get(authTokenType) }
    }

    fun setAuthToken(account: Account?, authTokenType: String, authToken: String?, userId: Int) {
        editAccount(account, userId) {
            if (authToken == null) it.authTokens.remove(authTokenType) else it.authTokens[authTokenType] = authToken
        }
    }

    fun invalidateAuthToken(userId: Int, accountType: String, authToken: String) {
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) {
            accounts.accounts.filter { it.account.type == accountType }
                .forEach { fAccount -> fAccount.authTokens.values.removeAll { it == authToken } }
        }
        saveAccounts()
    }

    fun accountAuthenticated(account: Account, userId: Int): Boolean =
        editAccount(account, userId) { it.timestamp = System.currentTimeMillis() }

    fun setAccountVisibility(account: Account, packageName: String, newVisibility: Int, userId: Int): Boolean =
        editAccount(account, userId) { it.packageVisibility[packageName] = newVisibility }

    /** The stored visibility; else the app that added the account sees it, others only if the user lets them. */
    private fun resolveVisibility(fAccount: FAccount, packageName: String?): Int =
        fAccount.packageVisibility[packageName]
            ?: if (packageName != null && packageName == fAccount.packageName) VISIBILITY_VISIBLE
            else VISIBILITY_USER_MANAGED_NOT_VISIBLE

    fun getAccountVisibility(account: Account, packageName: String, userId: Int): Int {
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) {
            val fAccount = accounts.findAccount(account) ?: return VISIBILITY_USER_MANAGED_NOT_VISIBLE
            return resolveVisibility(fAccount, packageName)
        }
    }

    fun getAccountsAndVisibilityForPackage(userId: Int, packageName: String?, accountType: String): Map<Account, Int> {
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) {
            return accounts.accounts.filter { it.account.type == accountType }
                .associate { it.account to resolveVisibility(it, packageName) }
        }
    }

    fun getAccountsForTypeAndPackage(
        accounts: FUserAccounts, accountType: String, packageName: String?, includeManagedNotVisible: Boolean
    ): Array<Account> = synchronized(accounts.lock) {
        accounts.accounts.filter {
            val visibility = resolveVisibility(it, packageName)
            it.account.type == accountType && (visibility == VISIBILITY_VISIBLE ||
                visibility == VISIBILITY_USER_MANAGED_VISIBLE ||
                (includeManagedNotVisible && visibility == VISIBILITY_USER_MANAGED_NOT_VISIBLE))
        }.map { it.account }.toTypedArray()
    }

    fun getAccountsByTypeForPackage(userId: Int, type: String, packageName: String?): Array<Account> =
        getAccountsForTypeAndPackage(getUserAccounts(userId), type, packageName, false)

    fun getAccountsAsUser(userId: Int, type: String?): Array<Account> {
        val accounts = getUserAccounts(userId)
        synchronized(accounts.lock) {
            return if (type == null) accounts.getAccounts() else accounts.getAccountsByType(type)
        }
    }

    /**
     * The answer to getAccountByTypeAndFeatures: the first of [accounts] that [packageName] may see
     * (the box has no account chooser screen), or an empty bundle.
     */
    fun sendAccountResult(response: IAccountManagerResponse, accounts: Array<Account>, packageName: String?, userId: Int) {
        val bundle = Bundle()
        val account = accounts.firstOrNull {
            val visibility = getAccountVisibility(it, packageName ?: "", userId)
            visibility == VISIBILITY_VISIBLE || visibility == VISIBILITY_USER_MANAGED_VISIBLE
        }
        if (account != null) {
            bundle.putString(KEY_ACCOUNT_NAME, account.name)
            bundle.putString(KEY_ACCOUNT_TYPE, account.type)
        }
        sendResult(response, bundle)
    }

    fun onAccountsResult(response: IAccountManagerResponse, accounts: Array<Account>, packageName: String, userId: Int) =
        sendAccountResult(response, accounts, packageName, userId)

    /** Authenticators of the box apps installed for [userId], with the service that serves each type. */
    private fun authenticators(userId: Int): List<Pair<AuthenticatorDescription, ServiceInfo>> {
        val result = ArrayList<Pair<AuthenticatorDescription, ServiceInfo>>()
        val services = ClientHolder.packageQuery.get()
            .queryIntentServices(Intent(ACTION_AUTHENTICATOR_INTENT), PackageManager.GET_META_DATA, userId)
        for (resolveInfo in services) {
            val info = resolveInfo.serviceInfo ?: continue
            val xmlId = info.metaData?.getInt(AUTHENTICATOR_META_DATA_NAME) ?: 0
            if (xmlId == 0) continue
            runCatching {
                val res = context.packageManager.getResourcesForApplication(info.applicationInfo)
                res.getXml(xmlId).use { parser ->
                    while (parser.next() != XmlPullParser.END_DOCUMENT) {
                        if (parser.eventType != XmlPullParser.START_TAG || parser.name != AUTHENTICATOR_ATTRIBUTES_NAME) continue
                        val type = attrString(res, parser, "accountType") ?: break
                        val description = AuthenticatorDescription(
                            type, info.packageName, attrId(parser, "label"), attrId(parser, "icon"),
                            attrId(parser, "smallIcon"), attrId(parser, "accountPreferences"),
                            parser.getAttributeBooleanValue(ANDROID_NS, "customTokens", false)
                        )
                        result.add(description to info)
                        break
                    }
                }
            }.onFailure { LogUtils.errorWithThrowable(TAG, "authenticator of ${info.packageName}", it) }
        }
        return result
    }

    private fun attrId(parser: XmlResourceParser, name: String) = parser.getAttributeResourceValue(ANDROID_NS, name, 0)

    private fun attrString(res: Resources, parser: XmlResourceParser, name: String): String? {
        val id = attrId(parser, name)
        return if (id != 0) res.getString(id) else parser.getAttributeValue(ANDROID_NS, name)
    }

    fun getAuthenticatorTypes(userId: Int): Array<AuthenticatorDescription> =
        authenticators(userId).map { it.first }.toTypedArray()

    internal fun findAuthenticator(accountType: String?, userId: Int): ServiceInfo? =
        authenticators(userId).firstOrNull { it.first.type == accountType }?.second

    fun getAuthToken(
        response: IAccountManagerResponse, account: Account?, authTokenType: String?, notifyOnAuthFailure: Boolean,
        expectActivityLaunch: Boolean, loginOptions: Bundle?, userId: Int
    ) {
        if (account == null || authTokenType == null) {
            response.onError(ERROR_CODE_BAD_ARGUMENTS, "account or authTokenType is null")
            return
        }
        val cached = peekAuthToken(account, authTokenType, userId)
        if (cached != null) {
            val result = Bundle()
            result.putString(KEY_AUTHTOKEN, cached)
            result.putString(KEY_ACCOUNT_NAME, account.name)
            result.putString(KEY_ACCOUNT_TYPE, account.type)
            sendResult(response, result)
            return
        }
        val options = loginOptions ?: Bundle()
        object : AccountManager.AccountSession(
            getUserAccounts(userId), response, account.type, expectActivityLaunch, false, account.name
        ) {
            override fun runRequest() {
                mAuthenticator?.getAuthToken(this, account, authTokenType, options)
            }

            override fun onResult(result: Bundle?) {
                val authToken = result?.getString(KEY_AUTHTOKEN)
                if (authToken != null) setAuthToken(account, authTokenType, authToken, userId)
                super.onResult(result)
            }
        }.start()
    }

    fun updateCredentials(
        response: IAccountManagerResponse?, account: Account?, authTokenType: String?,
        expectActivityLaunch: Boolean, loginOptions: Bundle?, userId: Int
    ) {
        requireNotNull(response) { "response is null" }
        requireNotNull(account) { "account is null" }
        object : AccountManager.AccountSession(
            getUserAccounts(userId), response, account.type, expectActivityLaunch, true, account.name, true
        ) {
            override fun runRequest() {
                mAuthenticator?.updateCredentials(this, account, authTokenType, loginOptions)
            }
        }.start()
    }

    /** Asks the authenticator for the account's credentials in [userFrom], then adds them in [userTo]. */
    fun copyAccountToUser(response: IAccountManagerResponse?, account: Account, userFrom: Int, userTo: Int) {
        val toAccounts = getUserAccounts(userTo)
        val service = this
        object : AccountManager.AccountSession(
            getUserAccounts(userFrom), response, account.type, false, false, account.name
        ) {
            override fun runRequest() {
                mAuthenticator?.getAccountCredentialsForCloning(this, account)
            }

            override fun onResult(result: Bundle?) {
                if (result != null && result.getBoolean(KEY_BOOLEAN_RESULT, false)) {
                    val response = getResponseAndClose()
                    CloneAccountCredentialsSession(
                        service, toAccounts, response, account, userFrom, result, account.type, account.name
                    ).start()
                } else {
                    super.onResult(result)
                }
            }
        }.start()
    }

    /** getAccountsByFeatures: the accounts of the type that [packageName] may see and whose authenticator reports every feature. */
    inner class AccountsRequest(
        accounts: FUserAccounts?,
        response: IAccountManagerResponse?,
        accountType: String,
        private val features: Array<String>,
        private val packageName: String?,
        private val includeManagedNotVisible: Boolean
    ) : AccountManager.AccountSession(accounts, response, accountType, false, true, null) {
        private var candidates = emptyArray<Account>()
        private var index = 0
        private val matched = ArrayList<Account>()

        override fun runRequest() {
            candidates = getAccountsForTypeAndPackage(
                accounts ?: getUserAccounts(0), sessionAccountType!!, packageName, includeManagedNotVisible
            )
            checkNext()
        }

        private fun checkNext() {
            val authenticator = mAuthenticator
            if (index >= candidates.size || authenticator == null) {
                val result = Bundle()
                result.putParcelableArray(KEY_ACCOUNTS, matched.toTypedArray())
                super.onResult(result)
                return
            }
            authenticator.hasFeatures(this, candidates[index], features)
        }

        override fun onResult(result: Bundle?) {
            if (result == null) {
                onError(ERROR_CODE_INVALID_RESPONSE, "null bundle")
                return
            }
            if (result.getBoolean(KEY_BOOLEAN_RESULT, false)) matched.add(candidates[index])
            index++
            checkNext()
        }
    }

    /** removeAccount: removed only when the authenticator allows it. */
    inner class RemoveAccountRequest(
        accounts: FUserAccounts?,
        response: IAccountManagerResponse?,
        private val account: Account,
        expectActivityLaunch: Boolean
    ) : AccountManager.AccountSession(accounts, response, account.type, expectActivityLaunch, true, account.name) {

        override fun runRequest() {
            mAuthenticator?.getAccountRemovalAllowed(this, account)
        }

        override fun onResult(result: Bundle?) {
            if (result != null && result.containsKey(KEY_BOOLEAN_RESULT) && !result.containsKey(KEY_INTENT) &&
                result.getBoolean(KEY_BOOLEAN_RESULT)
            ) {
                removeAccountInternal(account, accounts ?: getUserAccounts(0))
            }
            super.onResult(result)
        }
    }

    companion object : ISystemService {
        private const val TAG = "AccountManagerService"
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"

        val instance: AccountService by lazy { AccountService() }

        fun getUserAccounts(userId: Int): FUserAccounts = instance.getUserAccounts(userId)

        fun sendResult(response: IAccountManagerResponse, bundle: Bundle) {
            try {
                response.onResult(bundle)
            } catch (e: RemoteException) {
                LogUtils.debug(TAG, "failure while notifying response $e")
            }
        }

        override fun systemReady() {
            instance
        }

        override fun systemStarted() {}
    }
}
