package com.global.tool.hidden.ui.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.widget.EditText
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.app.AppListActivity
import com.global.tool.hidden.ui.location.LocationMapActivity
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.ui.pay.PayActivity
import com.alipay.sdk.app.PayTask
import com.ql.recovery.BackendTest
import com.ql.recovery.bean.Server
import com.ql.recovery.callback.PayCallback
import com.ql.recovery.manager.DataManager
import com.ql.recovery.manager.PayManager
import org.robolectric.shadows.ShadowDialog
import com.ql.recovery.bean.BoxConfig
import com.ql.recovery.bean.LocationApp
import com.ql.recovery.model.DBManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import space.LocationHook

/**
 * The box (Home tab) as the app starts it: the member gate on a tile, and the fake location of a
 * box app.
 */
class HomeBoxTest : BackendTest() {

    @Test
    fun aNonMembersTapGoesToTheStore() {
        val user = signInAsGuest()
        MMKV.defaultMMKV().encode("user_info", user)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = await { main.findViewById<RecyclerView>(R.id.rc_app)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }!!
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        val addTile = grid.findViewHolderForAdapterPosition(0)!!.itemView
        addTile.performClick()
        val started = await { shadowOf(main).nextStartedActivity }
        assertEquals(PayActivity::class.java.name, started!!.component!!.className)
    }

    /** The box user follows the signed-in user once the engine runs (see BoxJobsTest). */
    @Test
    fun noBoxUserBeforeTheEngineRuns() {
        BoxConfig.currentUserID = 0
        MMKV.defaultMMKV().encode("user_info", signInAsGuest())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await(1) { null }
        assertEquals(0, BoxConfig.currentUserID)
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

    @Test
    fun aMembersTapWaitsForTheEngine() {
        // a new process: the engine is not started (another test in this JVM may have started it)
        com.global.tool.hidden.BaseApp::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(null, false)
        val user = signInAsGuest()
        MMKV.defaultMMKV().encode("user_info", user)
        becomeMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = await { main.findViewById<RecyclerView>(R.id.rc_app)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }!!
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // the member passes the pay gate; the engine has not started, so the restart is offered
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.tv_content) != null } }
        assertNotNull(dialog)
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aLocationSetForAnAppIsWhatItsLocationRequestGets() {
        val user = signInAsGuest()
        MMKV.defaultMMKV().encode("user_info", user)
        val target = LocationApp(user.id, "com.example.first", 0, "First", "")
        fun set(longitude: Double, latitude: Double) {
            val intent = Intent(app, LocationMapActivity::class.java).putExtra("location", target)
            val screen = Robolectric.buildActivity(LocationMapActivity::class.java, intent).setup().get()
            screen.currentLongitude = longitude
            screen.currentLatitude = latitude
            screen.findViewById<View>(R.id.tv_task)!!.performClick()
        }
        // the row is written off the main thread: ask until it holds the wanted value
        fun stored(wanted: String) = await {
            var rows: List<LocationApp>? = null
            DBManager.getAllLocation(app, user.id) { rows = it }
            while (rows == null) Thread.sleep(10)
            rows!!.firstOrNull { it.pkg == "com.example.first" }?.location?.takeIf { it == wanted }
        }
        set(116.4, 39.9)

        val rules = LocationHook.LocationManagerService.rules()
        val answer = rules.lastLocation(user.id, "com.example.first")
        assertNotNull(answer)
        assertEquals(116.4, answer!!.longitude, 1e-9)
        assertEquals(39.9, answer.latitude, 1e-9)
        assertEquals(null, rules.lastLocation(user.id, "com.example.second"))
        assertEquals("116.4,39.9", stored("116.4,39.9"))
        // a second place for the same app replaces the stored one
        set(121.5, 31.2)
        assertEquals(121.5, rules.lastLocation(user.id, "com.example.first")!!.longitude, 1e-9)
        assertEquals("121.5,31.2", stored("121.5,31.2"))
    }

    /** A phone app with a launcher activity, as the phone's package manager lists it. */
    private fun phoneApp(pkg: String, label: String) {
        val appInfo = ApplicationInfo().apply { packageName = pkg; name = label; nonLocalizedLabel = label }
        val activity = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo; exported = true }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo; activities = arrayOf(activity) })
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply { activityInfo = activity })
    }

    @Test
    fun thePickerListsThePhonesAppsUnderTheirLettersAndSearches() {
        phoneApp("com.example.first", "First")
        phoneApp("com.example.second", "Second")
        val picker = Robolectric.buildActivity(AppListActivity::class.java).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rc_app)!!
        fun names(): List<String> {
            grid.measure(0, 0); grid.layout(0, 0, 1080, 4000)
            return (0 until grid.adapter!!.itemCount).mapNotNull {
                grid.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<android.widget.TextView>(R.id.item_name)?.text?.toString()
                    ?: grid.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<android.widget.TextView>(R.id.tv_index_name)?.text?.let { t -> "[$t]" }
            }
        }
        await { grid.adapter?.itemCount?.takeIf { it >= 4 } }
        assertEquals(listOf("[F]", "First", "[S]", "Second"), names())
        assertEquals(27, picker.findViewById<RecyclerView>(R.id.rc_index)!!.adapter!!.itemCount)

        picker.findViewById<EditText>(R.id.et_search)!!.setText("Sec")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Second"), names())
    }
}
