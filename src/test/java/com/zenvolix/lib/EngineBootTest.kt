package com.zenvolix.lib

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import com.global.tool.hidden.BaseApp
import com.ql.recovery.bean.UserInfo
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.common.FPermission
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.common.location.FLocation
import com.zenvolix.lib.rule.common.PackageRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import space.ClientHolder
import space.FSettings
import space.IFUserManager
import space.LocationHook
import space.PermissionManagerService
import space.FProcessManagerService
import space.ProcessRecordStore

/**
 * The engine as BaseApp starts it: with consent and a stored user, attachBaseContext runs
 * FCore.get().init(app), which starts the services in the app's own process (host and server).
 */
@RunWith(RobolectricTestRunner::class)
class EngineBootTest {

    @Before
    fun boot() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        MMKV.defaultMMKV().encode("service_agree", true)
        MMKV.defaultMMKV().encode("user_info", UserInfo(5, 0, "", "guest"))
        val attach = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        attach.isAccessible = true
        attach.invoke(BaseApp(), app.baseContext)
        assertTrue(BaseApp.isInit())
    }

    @Test
    fun baseAppsSwitchesAreKept() {
        assertTrue(FCore.get().allowSystemInteraction(0, "com.example.any", null))
        assertTrue(FCore.get().isDisableKill(0, "com.example.any"))
        assertTrue(FCore.get().isBackToHome())
        assertTrue(FCore.get().isAutoForeground())
        assertEquals(0, FSettings.preloadProcessCount)
        assertTrue(FCore.get().isOptRule())
        assertFalse(FCore.get().isEnableLauncherView())
    }

    @Test
    fun usersAreCreatedListedAndDeletedThroughTheUserService() {
        // the binder the server's provider hands out is the running service itself
        val service = FCore.get().getService("user_manager")!!
            .queryLocalInterface("com.zenvolix.lib.system.server.user.IFUserManagerService") as IFUserManager
        assertEquals(7, FCore.get().createUser(7)!!.id)
        assertTrue(service.users.any { it.id == 7 })
        assertTrue(FCore.get().getUsers().any { it.id == 7 })
        FCore.get().deleteUser(7)
        assertFalse(FCore.get().getUsers().any { it.id == 7 })
    }

    @Test
    fun aProcessRecordIsListedUntilItsUserProcessesAreKilled() {
        assertFalse(FCore.get().isRunning("com.example.game", 0))
        // startProcess's store: the record and the user's process map under user * 100000 + appId
        val appId = ClientHolder.PackageManagerHolder.get().getAppId("com.example.game")
        val record = ProcessRecord(
            ApplicationInfo().apply { packageName = "com.example.game" }, "com.example.game")
        ProcessRecordStore.saveRecord(record)
        ProcessRecordStore.saveProcessMap(hashMapOf(record.processName to record), appId % 100000)
        assertTrue(FCore.get().isRunning("com.example.game", 0))
        assertFalse(FCore.get().isRunning("com.example.game", 1))
        FProcessManagerService.get().killUserProcesses(0, "com.example.game")
        assertFalse(FCore.get().isRunning("com.example.game", 0))
        assertTrue(ProcessRecordStore.getRecords().none { it === record })
    }

    @Test
    fun theAppProcessIsHostAndServerAndKeepsTheSwitches() {
        assertTrue(FCore.isHost())
        assertTrue(FCore.isServer())
        assertFalse(FCore.isClient())
        assertEquals(FCore.ProcessType.SERVER, FCore.get().processType)

        FCore.get().setPreloadProcessCount(3)
        assertEquals(3, FSettings.preloadProcessCount)
        FCore.get().setEnableLauncherView(true)
        assertTrue(FCore.get().isEnableLauncherView())
        FCore.get().setAllowSystemInteraction(false)
        assertFalse(FCore.get().allowSystemInteraction(0, "com.example.other", null))
    }

    @Test
    fun rulesAnswerForTheirAppAndUserOnly() {
        FCore.get().addRule(PackageRule.Builder("com.example.ruled").addUserId(1).isHideSim(true).setAllowSystemInteraction(true).build())
        assertTrue(FCore.get().isHideSim(1, "com.example.ruled", null))
        assertTrue(FCore.get().allowSystemInteraction(1, "com.example.ruled", null))
        assertFalse(FCore.get().isHideSim(2, "com.example.ruled", null))
        assertFalse(FCore.get().isHideSim(1, "com.example.other", null))

        FCore.get().addRule(PackageRule.Builder("com.example.ruled").isEnable(false).isHideSim(true).build())
        assertFalse(FCore.get().isHideSim(1, "com.example.ruled", null))
    }

    @Test
    fun aSetLocationIsWhatTheLocationHooksRead() {
        val rules = LocationHook.LocationManagerService.rules()
        assertFalse(rules.isEnabled(0, "com.example.maps"))
        FCore.get().setLocation(0, "com.example.maps", FLocation(116.4, 39.9))
        assertTrue(rules.isEnabled(0, "com.example.maps"))
        val location = rules.lastLocation(0, "com.example.maps")!!.convert2SystemLocation()
        assertEquals(39.9, location.latitude, 1e-9)
        assertEquals(116.4, location.longitude, 1e-9)
        assertNull(rules.lastLocation(1, "com.example.maps"))
    }

    @Test
    fun aPermissionSetForAnAppIsReadBackAndOverridesTheHost() {
        val service = PermissionManagerService.ServiceHolder.instance
        assertTrue(FCore.get().getService("permission_manager") === service.asBinder())
        val denied = FPermission().apply { setPermission(Manifest.permission.INTERNET, PackageManager.PERMISSION_DENIED) }
        service.setPermission(0, "com.example.camera", denied)
        PermissionManagerService.permissionCache.clear()

        assertEquals(PackageManager.PERMISSION_DENIED, service.getPermission(0, "com.example.camera").getPermission(Manifest.permission.INTERNET))
        assertEquals(PackageManager.PERMISSION_DENIED, service.checkPermission(0, "com.example.camera", Manifest.permission.INTERNET))
        // another user of the same app has nothing set: the host's own grant answers
        assertNull(service.getPermission(1, "com.example.camera").getPermission(Manifest.permission.INTERNET))
        assertEquals(
            FCore.get().packageManager.checkPermission(Manifest.permission.INTERNET, FCore.hostPkg),
            service.checkPermission(1, "com.example.camera", Manifest.permission.INTERNET)
        )
        service.setPermission(0, "com.example.camera", null)
        assertNull(service.getPermission(0, "com.example.camera").getPermission(Manifest.permission.INTERNET))
    }
}
