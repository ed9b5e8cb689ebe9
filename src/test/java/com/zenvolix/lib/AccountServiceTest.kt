package com.zenvolix.lib

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountManager
import android.accounts.IAccountManagerResponse
import android.os.Bundle
import android.os.Parcel
import android.util.AtomicFile
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.FIAccountManager
import com.zenvolix.lib.system.server.accounts.FUserAccounts
import java.io.File
import java.lang.reflect.Method
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import space.BaseMethodHook
import space.ResultHandler
import space.StoragePaths

/** A box app's IAccountManager calls as the server answers them through FIAccountManager's hooks. */
@RunWith(RobolectricTestRunner::class)
class AccountServiceTest {

    private val handler = object : ResultHandler {
        override fun getResult(u: FInvocationHandler.UserSpace?, m: Method?, a: Array<Any?>?): Any? = null
        override fun getResultAndReplace(u: FInvocationHandler.UserSpace?, m: Method?, a: Array<Any?>?): Any? = null
        override fun getClientResult(u: FInvocationHandler.UserSpace?, m: Method?, a: Array<Any?>?): Any? = null
    }

    private fun call(hook: BaseMethodHook, userId: Int, vararg args: Any?): Any? {
        val space = FInvocationHandler.UserSpace().apply { this.userId = userId; packageName = "com.example.mail" }
        return hook.hook(space, IAccountManager::class.java.methods[0], arrayOf(*args), handler)
    }

    private class Response : IAccountManagerResponse.Stub() {
        var result: Bundle? = null
        var error = 0
        override fun onResult(value: Bundle?) { result = value }
        override fun onError(errorCode: Int, errorMessage: String?) { error = errorCode }
    }

    @Before
    fun boot() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FCore.get().init(app)
    }

    @Test
    fun accountsAreKeptPerUserWithVisibilityTokensAndSaved() {
        val account = Account("ann@example.com", "com.example.mail.account")
        val extras = Bundle().apply { putString("server", "imap.example.com") }
        val visibility = mapOf("com.example.reader" to AccountManager.VISIBILITY_VISIBLE)
        assertEquals(true, call(FIAccountManager.AddAccountExplicitlyWithVisibility(), 0, account, "secret", extras, visibility))
        assertEquals(false, call(FIAccountManager.AddAccountExplicitly(), 0, account, "other", null))

        assertEquals("secret", call(FIAccountManager.GetPassword(), 0, account))
        assertNull(call(FIAccountManager.GetPassword(), 1, account))
        assertEquals("imap.example.com", call(FIAccountManager.GetUserData(), 0, account, "server"))
        assertArrayEquals(arrayOf(account), call(FIAccountManager.GetAccountsByTypeForPackage(), 0, account.type, "com.example.reader") as Array<*>)
        assertEquals(0, (call(FIAccountManager.GetAccountsByTypeForPackage(), 0, account.type, "com.example.other") as Array<*>).size)

        call(FIAccountManager.SetAuthToken(), 0, account, "mail", "token-1")
        assertEquals("token-1", call(FIAccountManager.PeekAuthToken(), 0, account, "mail"))
        call(FIAccountManager.SetPassword(), 0, account, "secret2")
        assertNull(call(FIAccountManager.PeekAuthToken(), 0, account, "mail"))

        val parcel = Parcel.obtain()
        val bytes = AtomicFile(File(StoragePaths.systemDir(), "accounts.conf")).readFully()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        parcel.readInt()
        assertEquals(0, parcel.readInt())
        assertEquals("secret2", FUserAccounts(parcel).findAccount(account)!!.password)
        parcel.recycle()

        assertEquals(true, call(FIAccountManager.RemoveAccountExplicitly(), 0, account))
        assertEquals(0, (call(FIAccountManager.GetAccountsAsUser(), 0, account.type) as Array<*>).size)
    }

    @Test
    fun requestsWithoutArgumentsOrAuthenticatorAnswerWithAnError() {
        val response = Response()
        call(FIAccountManager.GetAuthToken(), 0, response, null, "mail", false, false, null)
        assertEquals(AccountManager.ERROR_CODE_BAD_ARGUMENTS, response.error)

        val noAuthenticator = Response()
        call(FIAccountManager.AddAccount(), 0, noAuthenticator, "com.example.none", null, null, false, null)
        assertEquals(AccountManager.ERROR_CODE_REMOTE_EXCEPTION, noAuthenticator.error)
    }
}
