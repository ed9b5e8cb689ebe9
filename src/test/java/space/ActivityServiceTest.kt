package space

import android.content.ComponentName
import android.os.Binder
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore
import com.zenvolix.lib.client.proxy.ProxyActivity
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord
import com.zenvolix.lib.common.pm.InstallOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The box's activity service as FCore launches a boxed app: proxy slot, client state, task records. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowStrictJarFile::class])
class ActivityServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.launch"

    /** FCore booted, and a signed aapt-made APK with one launcher activity installed for user 0. */
    @Before
    fun boot() {
        MMKV.initialize(app)
        FCore.get().init(app)
        val apk = TestApks.make(pkg, "Launch")
        val installed = FCore.get().installPackageAsUser(apk, InstallOption(), 0)
        assertTrue(installed.message, installed.success)
    }

    @Test
    fun aLaunchedAppRunsInTheProxySlotAndItsActivityIsRecordedInItsUsersTask() {
        assertTrue(FCore.get().launchApk(pkg, 0))
        var proxy: android.content.Intent? = null
        for (i in 0 until 100) {
            proxy = shadowOf(app).nextStartedActivity ?: run { Thread.sleep(50); null }
            if (proxy != null) break
        }
        // the slot's proxy activity, carrying the boxed app's launcher activity for user 0
        assertEquals(ProxyActivity.P0::class.java.name, proxy!!.component!!.className)
        val record = ProxyActivityRecord.create(proxy)
        val target = ComponentName(pkg, "$pkg.Main")
        assertEquals(target, record.mTarget!!.component)
        assertEquals("$pkg.Main", record.mActivityInfo!!.name)
        assertEquals(0, record.mUserId)
        // the slot's process got its record through the proxy provider's handshake
        assertEquals(pkg, ClientState.getAppConfig()!!.packageName)
        assertTrue(FCore.get().isRunning(pkg, 0))
        // and the launch is counted for the apps preloaded at the next start, once the async launch returns
        assertTrue((0 until 100).any { LaunchCounter.getTopLaunched(Int.MAX_VALUE).contains(pkg to 0) || run { Thread.sleep(50); false } })

        // the client attaches the activity's token, as HCallbackStub does once it is launched
        val service = ActivityManagerHolder.getService()
        val token = Binder()
        service.attachActivityRecord(7, token, record.mActivityRecord)
        assertEquals(7, service.getTaskForActivity(token, true, 0))
        val task = service.getTasks(10, pkg, 0).single()
        assertEquals(target, task.topActivity)
        assertEquals(1, task.numActivities)
        assertTrue(service.getTasks(10, pkg, 1).isEmpty())
        assertEquals(proxy.component, service.resolveComponent(0, target))

        service.finishActivity(token)
        assertEquals(-1, service.getTaskForActivity(token, false, 0))
        assertTrue(service.getTasks(10, pkg, 0).isEmpty())
        assertEquals(target, service.resolveComponent(0, target))
    }

    @Test
    fun anAppNotInTheUsersBoxIsNotLaunched() {
        assertFalse(FCore.get().launchApk(pkg, 3))
        val intent = android.content.Intent().setClassName(pkg, "$pkg.Main")
        assertTrue(ActivityManagerHolder.getService().startActivityAms(3, intent, null, null, null, -1, 0, null) < 0)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
