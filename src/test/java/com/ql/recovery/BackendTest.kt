package com.ql.recovery

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import com.global.tool.hidden.util.ContextHolder
import com.ql.recovery.bean.Token
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.ql.recovery.manager.RetrofitServiceManager
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RConfig
import standin.BackendServer
import java.io.File

/**
 * Base of the backend tests: the stand-in server runs for the class, the app's HTTP client points
 * at it through the "ql.server.url" setting, and Config.mHandler records the messages it gets.
 */
@RunWith(RobolectricTestRunner::class)
@RConfig(application = Application::class)
abstract class BackendTest {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val messages = ArrayList<Message>()

    @Before
    fun setUpClient() {
        MMKV.initialize(app)
        ContextHolder.init(app)
        RetrofitServiceManager.get().initRetrofitService(app)
        Config.CLIENT_TOKEN = ""
        Config.mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                messages.add(Message.obtain(msg))
            }
        }
    }

    protected fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Runs the main looper until check gives a value (answers arrive on the main thread). */
    protected fun <T> await(seconds: Int = 10, check: () -> T?): T? {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Signs in as a new guest the way the app does: token stored and sent, user info fetched. */
    protected fun signInAsGuest(): UserInfo {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        var token: Token? = null
        DataManager.getAuthFromGuest(activity()) { token = it }
        assertNotNull(await { token })
        Config.CLIENT_TOKEN = "${token!!.type} ${token!!.access_token}"
        MMKV.defaultMMKV().encode("access_token", Config.CLIENT_TOKEN)
        var info: UserInfo? = null
        DataManager.getUserInfo { info = it }
        return await { info }!!
    }

    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer(File("stubs/server/data.json"))
            server.start(0)
            System.setProperty("ql.server.url", "http://127.0.0.1:${server.port()}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
