package space

import android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT
import android.accounts.AccountManager.ERROR_CODE_INVALID_RESPONSE
import android.accounts.AccountManager.ERROR_CODE_REMOTE_EXCEPTION
import android.accounts.AccountManager.KEY_ACCOUNT_NAME
import android.accounts.AccountManager.KEY_ACCOUNT_TYPE
import android.accounts.AccountManager.KEY_AUTHTOKEN
import android.accounts.AccountManager.KEY_INTENT
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.accounts.IAccountManagerResponse
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.RemoteException
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.system.server.accounts.FUserAccounts

/**
 * The virtual account service as the sessions see it; [AccountService] is the one implementation.
 */
abstract class AccountManager {

    abstract val context: Context

    abstract fun getUserAccounts(userId: Int): FUserAccounts

    /**
     * One request to the authenticator of [sessionAccountType] in the box user that owns [accounts]:
     * [start] binds the authenticator service through the box app's process, then the subclass
     * sends its request (under whichever name it overrides); the authenticator answers to this
     * session, which hands the answer on to [response] once and unbinds.
     */
    abstract class AccountSession @JvmOverloads constructor(
        @JvmField val accounts: FUserAccounts?,
        @JvmField var response: IAccountManagerResponse?,
        @JvmField val sessionAccountType: String?,
        @JvmField val expectActivityLaunch: Boolean,
        @JvmField val stripAuthTokenFromResult: Boolean,
        @JvmField val accountName: String?,
        @JvmField val updateLastAuthenticatedTime: Boolean = false
    ) : IAccountAuthenticatorResponse.Stub() {

        @JvmField var authenticator: IAccountAuthenticator? = null
        @JvmField var mAuthenticator: IAccountAuthenticator? = null
        private var record: ProcessRecord? = null
        private var binding: ServiceBinding.Record? = null
        private var intent: Intent? = null
        private val creationTime = System.currentTimeMillis()

        open fun toDebugString(now: Long): String =
            "Session: expectLaunch $expectActivityLaunch, connected ${authenticator != null}, " +
                "stripAuthTokenFromResult $stripAuthTokenFromResult, timeStarted $creationTime, " +
                "timeElapsed ${now - creationTime}"

        open fun describe(time: Long): String? = toDebugString(time)

        @Throws(RemoteException::class) open fun startSession() {}
        @Throws(RemoteException::class) open fun runRequest() {}
        @Throws(RemoteException::class) open fun execute() {}
        @Throws(RemoteException::class) open fun editProperties() {}

        fun start() {
            val service = AccountService.instance
            val userId = service.userIdOf(accounts)
            val info = service.findAuthenticator(sessionAccountType, userId)
            val intent = Intent(ACTION_AUTHENTICATOR_INTENT)
            var binder: android.os.IBinder? = null
            if (info != null) {
                intent.component = ComponentName(info.packageName, info.name)
                val record = FProcessManagerService.getService()?.startProcess(
                    info.packageName, info.processName ?: info.packageName, userId, -1, Binder.getCallingPid()
                )
                val binding = ServiceBinding.Record(intent.component)
                binder = runCatching { record?.fActivityThread?.bindService(binding, intent) }.getOrNull()
                this.record = record
                this.binding = binding
                this.intent = intent
            }
            if (binder == null) {
                LogUtils.debug("AccountManagerService", "bind failure: " + describe(System.currentTimeMillis()))
                onError(ERROR_CODE_REMOTE_EXCEPTION, "bind failure")
                return
            }
            authenticator = IAccountAuthenticator.Stub.asInterface(binder)
            mAuthenticator = authenticator
            try {
                startSession()
                runRequest()
                execute()
                editProperties()
            } catch (e: RemoteException) {
                onError(ERROR_CODE_REMOTE_EXCEPTION, "remote exception")
            }
        }

        /** Takes the response so that it is answered at most once, and unbinds the authenticator. */
        fun getResponseAndClose(): IAccountManagerResponse? {
            val response = synchronized(this) { this.response.also { this.response = null } }
            val record = this.record
            val intent = this.intent
            val binding = this.binding
            this.record = null
            authenticator = null
            mAuthenticator = null
            if (record != null && intent != null && binding != null) {
                runCatching { record.fActivityThread?.unbindService(binding, intent) }
            }
            return response
        }

        @Throws(RemoteException::class)
        override fun onResult(result: Bundle?) {
            if (result != null && updateLastAuthenticatedTime &&
                result.containsKey(KEY_ACCOUNT_NAME) && result.containsKey(KEY_ACCOUNT_TYPE)
            ) {
                val account = android.accounts.Account(
                    result.getString(KEY_ACCOUNT_NAME)!!, result.getString(KEY_ACCOUNT_TYPE)!!
                )
                AccountService.instance.accountAuthenticated(account, AccountService.instance.userIdOf(accounts))
            }
            // An intent for the caller to launch keeps the session open for the later answer.
            val response = if (expectActivityLaunch && result != null && result.containsKey(KEY_INTENT)) {
                this.response
            } else {
                getResponseAndClose()
            }
            if (response == null) return
            if (result == null) {
                response.onError(ERROR_CODE_INVALID_RESPONSE, "null bundle returned")
                return
            }
            if (stripAuthTokenFromResult) result.remove(KEY_AUTHTOKEN)
            response.onResult(result)
        }

        override fun onRequestContinued() {}

        override fun onError(errorCode: Int, errorMessage: String) {
            getResponseAndClose()?.onError(errorCode, errorMessage)
        }
    }
}
