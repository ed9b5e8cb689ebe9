package com.global.tool.hidden.ui.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.location.ILocationManager
import android.location.Location
import android.net.Uri
import android.os.Binder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.app.AppListActivity
import com.global.tool.hidden.ui.disguise.DisguiseActivity
import com.global.tool.hidden.ui.disguise.DisguiseAppActivity
import com.global.tool.hidden.ui.location.LocationAppActivity
import com.global.tool.hidden.ui.location.LocationMapActivity
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.ui.pay.PayActivity
import com.global.tool.hidden.ui.start.StartActivity
import com.global.tool.hidden.util.BoxRepository
import com.ql.recovery.BackendTest
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.BoxConfig
import com.ql.recovery.bean.ModelApp
import com.ql.recovery.bean.Server
import com.ql.recovery.callback.PayCallback
import com.ql.recovery.manager.DataManager
import com.ql.recovery.manager.PayManager
import com.ql.recovery.model.DBManager
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore
import com.zenvolix.lib.client.proxy.record.ProxyActivityRecord
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.FIManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Method
import space.ShadowStrictJarFile
import space.TestApks

/**
 * The box's app flows from the app's start, with two APKs the test makes with aapt and signs with
 * the JDK's jarsigner: one added by copy, one by hide, both listed; one launched to the proxy,
 * one stopped and deleted; an APK file added; the already-in-box message; the store for a
 * non-member; a location set for one app.
 */
@Config(shadows = [ShadowStrictJarFile::class])
class BoxJobsTest : BackendTest() {

    private var uid = 0
    private val first = "com.example.first"
    private val second = "com.example.second"

    /** The APK as an app installed on the phone, with its launcher activity. */
    private fun onPhone(pkg: String, label: String) {
        val apk = TestApks.make(pkg, label)
        val info = app.packageManager.getPackageArchiveInfo(apk.path, 0)!!.applicationInfo!!
        info.sourceDir = apk.path
        info.publicSourceDir = apk.path
        info.nonLocalizedLabel = label
        val main = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info; exported = true }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info; activities = arrayOf(main) })
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply { activityInfo = main })
    }

    /** The app's start: BaseApp with consent and a stored user starts the engine; StartActivity makes the box user. */
    @Before
    fun boxReady() {
        val user = signInAsGuest()
        uid = user.id
        MMKV.defaultMMKV().encode("user_info", user)
        MMKV.defaultMMKV().encode("service_agree", true)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val attach = ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        attach.isAccessible = true
        attach.invoke(BaseApp(), app.baseContext)
        Robolectric.buildActivity(StartActivity::class.java).setup()
        assertTrue(await { BoxRepository.getUserList().any { it.userID == uid }.takeIf { it } } == true)
        onPhone(first, "First")
        onPhone(second, "Second")
    }

    @Test
    fun theBoxUserFollowsTheSignedInUser() {
        BoxConfig.currentUserID = 0
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(uid, await { BoxConfig.currentUserID.takeIf { it == uid } })
    }

    private fun RecyclerView.tiles(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 4000)
        return (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun RecyclerView.tile(name: String): View? = tiles().firstOrNull { it.findViewById<TextView>(R.id.item_name)?.text == name }

    /** Taps the phone app in the picker; the mode dialog answers copy or hide when it shows. */
    private fun add(name: String, copy: Boolean?): AppListActivity {
        val picker = Robolectric.buildActivity(AppListActivity::class.java).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rc_app)!!
        await { grid.tile(name) }!!.performClick()
        if (copy != null) {
            val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.btn_task) != null } }!!
            dialog.findViewById<View>(if (copy) R.id.btn_cancel else R.id.btn_task)!!.performClick()
        }
        await(30) { picker.isFinishing.takeIf { it } }
        return picker
    }

    private fun boxApps(): List<BoxAppBean> {
        var list: List<BoxAppBean>? = null
        BoxRepository.getBoxAppList(uid) { list = it }
        return list!!
    }

    private fun homeGrid(): RecyclerView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return await { main.findViewById<RecyclerView>(R.id.rc_app)?.takeIf { it.tile("First") != null } }!!
    }

    @Test
    fun anAppAddedByCopyAndOneByHideAreListedAndAddingOneAgainGivesTheMessage() {
        add("First", copy = true)
        add("Second", copy = false)
        assertEquals(listOf(first, second), boxApps().map { it.pkg }.sorted())
        // the copy runs the phone's own APK, the hidden one its copy in the box
        assertEquals(app.packageManager.getApplicationInfo(first, 0).sourceDir, FCore.get().getApplicationInfo(first, 0, uid)!!.sourceDir)
        assertTrue(File(FCore.get().getApplicationInfo(second, 0, uid)!!.sourceDir).path.contains(second))

        val grid = homeGrid()
        assertEquals(app.getString(R.string.app_status_copy), grid.tile("First")!!.findViewById<TextView>(R.id.item_status)!!.text)
        assertEquals(app.getString(R.string.app_status_hide), grid.tile("Second")!!.findViewById<TextView>(R.id.item_status)!!.text)

        add("First", copy = null)
        assertEquals("应用已安装", ShadowToast.getTextOfLatestToast())
        assertEquals(2, boxApps().size)
    }

    @Test
    fun anApkFilePickedInThePickerInstallsItsPackage() {
        val apk = TestApks.make("com.example.file", "File")
        val picker = Robolectric.buildActivity(AppListActivity::class.java).setup().get()
        picker.findViewById<View>(R.id.iv_option)!!.performClick()
        val pick = await { shadowOf(picker).nextStartedActivityForResult }!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(apk)))
        await(30) { picker.isFinishing.takeIf { it } }
        assertEquals(listOf("com.example.file"), boxApps().map { it.pkg })
    }

    /** Pays for the lifetime product through the stand-in Alipay and server, as a buyer does. */
    private fun becomeMember() {
        var products: List<Server>? = null
        DataManager.getProductList { products = it }
        val lifetime = await { products }!!.first { it.period_type == 5 }
        var orderNo: String? = null
        var paid = false
        PayTask.answerForTest("9000")
        try {
            PayManager.get().doAliPay(activity(), lifetime.id, object : PayCallback {
                override fun create(orderId: String) { orderNo = orderId }
                override fun success(orderId: String) { paid = true }
                override fun failed(msg: String) {}
            })
            await { paid.takeIf { it } }
        } finally {
            PayTask.answerForTest(null)
        }
        server.markPaid(orderNo!!)
    }

    /** Long-presses the tile and picks the function named in the app's function sheet. */
    private fun manage(grid: RecyclerView, name: String, function: String) {
        grid.tile(name)!!.performLongClick()
        val sheet = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.tv_app_name) != null } }!!
        val list = sheet.findViewById<RecyclerView>(R.id.rc_func)!!
        list.tiles().first { it.findViewById<TextView>(R.id.item_name)!!.text == function }.performClick()
    }

    @Test
    fun aMemberLaunchesOneToTheProxyAndStopsAndDeletesTheOther() {
        becomeMember()
        add("First", copy = true)
        add("Second", copy = false)
        MMKV.defaultMMKV().encode("click_hint", true)
        MMKV.defaultMMKV().encode("check_copy_hint", true)
        MMKV.defaultMMKV().encode("check_hide_hint", true)
        val grid = homeGrid()

        grid.tile("Second")!!.performClick()
        val proxy = await(20) { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className?.contains("Proxy") == true } }!!
        assertEquals("$second.Main", ProxyActivityRecord.create(proxy).mTarget!!.component!!.className)
        assertEquals(uid, ProxyActivityRecord.create(proxy).mUserId)
        assertTrue(FCore.get().isRunning(second, uid))

        // the tap preloads the app's process before its launch
        grid.tile("First")!!.performClick()
        assertTrue(await(20) { FCore.get().isRunning(first, uid).takeIf { it } } == true)
        manage(grid, "First", "停止运行")
        assertTrue(await { (!FCore.get().isRunning(first, uid)).takeIf { it } } == true)
        assertTrue(FCore.get().isRunning(second, uid))

        manage(grid, "First", "卸载应用")
        assertTrue(await { (grid.tile("First") == null).takeIf { it } } == true)
        assertEquals(listOf(second), boxApps().map { it.pkg })
    }

    @Test
    fun aNonMembersTapOnABoxAppGoesToTheStore() {
        add("First", copy = true)
        val grid = homeGrid()
        grid.tile("First")!!.performClick()
        val started = await { shadowOf(app).nextStartedActivity }
        assertEquals(PayActivity::class.java.name, started!!.component!!.className)
        assertFalse(FCore.get().isRunning(first, uid))
    }

    @Test
    fun aLocationSetForOneBoxAppIsWhatItsLocationRequestGets() {
        add("First", copy = true)
        add("Second", copy = false)
        val screen = Robolectric.buildActivity(LocationAppActivity::class.java).setup().get()
        val list = await { screen.findViewById<RecyclerView>(R.id.rc_app)?.takeIf { it.adapter!!.itemCount == 2 } }!!
        assertEquals(listOf("默认位置", "默认位置"), list.tiles().map { it.findViewById<TextView>(R.id.tv_status)!!.text.toString() })
        list.tiles().first { it.findViewById<TextView>(R.id.app_name)!!.text == "First" }.performClick()
        val map = Robolectric.buildActivity(LocationMapActivity::class.java, await { shadowOf(screen).nextStartedActivity }!!).setup().get()
        map.currentLongitude = 116.4
        map.currentLatitude = 39.9
        map.findViewById<View>(R.id.tv_task)!!.performClick()
        await { map.isFinishing.takeIf { it } }

        // the box apps' location requests, through the engine's location hook
        val real = Binder()
        val client = Binder()
        FIManager.register(real, client, "android.location.ILocationManager")
        val manager = FIManager.find(real, client)!!
        val getLastLocation = ILocationManager::class.java.methods.first { it.name == "getLastLocation" }
        val service = object : FInvocationHandler() {
            override fun invoke(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?): Any? = null
            override fun getResultAndReplace(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?): Any =
                Location("network").apply { latitude = 1.0; longitude = 2.0 }
        }
        fun request(pkg: String) = manager.invokeHook(FInvocationHandler.UserSpace().apply { userId = this@BoxJobsTest.uid; packageName = pkg },
            getLastLocation, arrayOf("gps", null, pkg, null), service) as Location
        assertEquals(39.9, request(first).latitude, 1e-9)
        assertEquals(116.4, request(first).longitude, 1e-9)
        assertEquals(1.0, request(second).latitude, 1e-9)
    }

    @Test
    fun aMembersMenuUninstallsTheOriginalAndOpensTheDisguiseAndAnAddedPackageRefreshesHome() {
        becomeMember()
        add("First", copy = true)
        val grid = homeGrid()
        manage(grid, "First", "卸载原应用")
        val uninstall = await { shadowOf(app).nextStartedActivity }!!
        assertEquals(Intent.ACTION_DELETE to "package:$first", uninstall.action to uninstall.dataString)
        manage(grid, "First", "换机型")
        val disguise = await { shadowOf(app).nextStartedActivity }!!
        assertEquals(DisguiseActivity::class.java.name, disguise.component!!.className)
        assertEquals(uid to first, disguise.getParcelableExtra("model", ModelApp::class.java)!!.let { it.uid to it.pkg })

        // a package added while Home shows: the receiver MainActivity registered refreshes the grid
        assertTrue(BoxRepository.install(second, uid).success)
        await(1) { grid.tile("Second") }
        assertEquals(null, grid.tile("Second"))
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$second")))
        assertTrue(await { grid.tile("Second") } != null)
    }

    @Test
    fun aModelPickedForOneBoxAppIsStoredAndListedForIt() {
        add("First", copy = true)
        add("Second", copy = false)
        val screen = Robolectric.buildActivity(DisguiseAppActivity::class.java).setup()
        fun rows() = await { screen.get().findViewById<RecyclerView>(R.id.rc_app)?.takeIf { it.adapter!!.itemCount == 2 } }!!.tiles()
        fun status(name: String) = rows().first { it.findViewById<TextView>(R.id.app_name)!!.text == name }.findViewById<TextView>(R.id.tv_status)!!.text
        rows().first { it.findViewById<TextView>(R.id.app_name)!!.text == "Second" }.performClick()
        val disguise = Robolectric.buildActivity(DisguiseActivity::class.java, await { shadowOf(screen.get()).nextStartedActivity }!!).setup().get()
        disguise.findViewById<RecyclerView>(R.id.rc_brand)!!.tiles()[1].performClick()        // 荣耀
        disguise.findViewById<RecyclerView>(R.id.rc_model)!!.tiles()[0].findViewById<View>(R.id.ll_first)!!.performClick()
        var stored: ModelApp? = null
        await { DBManager.find(app, uid, second) { row -> if (row != null) stored = row }; stored }
        assertEquals("荣耀Magic Vs至臻版", stored!!.model)
        screen.pause().resume()
        assertEquals("模拟机型: 荣耀Magic Vs至臻版", await { status("Second").takeIf { it.startsWith("模拟") } }.toString())
        assertEquals("默认机型", status("First").toString())
    }
}
