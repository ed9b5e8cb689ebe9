package com.global.tool.hidden.ui.box

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.ui.start.StartActivity
import com.global.tool.hidden.ui.trans.TransAppActivity
import com.global.tool.hidden.ui.web.BrowserActivity
import com.ql.recovery.config.Config
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.WebView
import java.time.Duration

/**
 * The tools of the Box tab, each opened from the app's start as a user gets there.
 */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var storage: MMKV

    @Before
    fun setUp() {
        storage = MMKV.defaultMMKV()
        storage.encode("service_agree", true)
        storage.encode("password", "1234")
        storage.encode("alias", "DefaultAlias")
    }

    private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun RecyclerView.items(): List<View> {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it)!! }
    }

    /** From the launcher icon to the Home tab, unlocked through the calculator. */
    private fun homeTab(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        idle()
        val keys = main.find<RecyclerView>(R.id.rc_calculator).items()
        "1234".forEach { digit -> keys.first { it.find<TextView>(R.id.tv_index_name).text == digit.toString() }.performClick() }
        return main
    }

    private fun boxTab(): MainActivity {
        val main = homeTab()
        main.find<LinearLayout>(R.id.ll_home_bottom).getChildAt(1)!!.performClick()
        idle()
        return main
    }

    private var lastScreen: org.robolectric.android.controller.ActivityController<*>? = null

    private fun MainActivity.boxView(): View = fragments[1]!!.requireView()

    private inline fun <reified T : Activity> openTile(main: MainActivity, grid: Int, name: String): T {
        main.boxView().find<RecyclerView>(grid).items()
            .first { it.find<TextView>(R.id.item_name).text == name }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).also { lastScreen = it }.setup().get()
    }

    private fun typeDigits(activity: Activity, code: String) {
        val input = activity.find<EditText>(R.id.tv_number)
        for (i in 1..code.length) input.setText(code.substring(0, i))
    }

    @Test
    fun theBoxTabListsTheToolsAndTheVault() {
        val main = boxTab()
        val tools = main.boxView().find<RecyclerView>(R.id.rc_func).items().map { it.find<TextView>(R.id.item_name).text.toString() }
        assertEquals(listOf("密码设置", "换机型", "翻转退出", "换图标", "窗口隐藏", "闪电切换", "权限设置", "新手教程"), tools)
        val vault = main.boxView().find<RecyclerView>(R.id.rc_encrypt).items().map { it.find<TextView>(R.id.item_name).text.toString() }
        assertTrue(vault.contains("无痕浏览"))
    }

    @Test
    fun theBrowserTileIsLeftOutForChannel2AndTheIconSwitchOnMiui() {
        val (channel, rom) = Config.CHANNEL_ID to Config.ROM
        Config.CHANNEL_ID = 2
        Config.ROM = Config.ROM_MIUI
        try {
            val main = boxTab()
            val tools = main.boxView().find<RecyclerView>(R.id.rc_func).items().map { it.find<TextView>(R.id.item_name).text.toString() }
            assertFalse(tools.contains("换图标"))
            val vault = main.boxView().find<RecyclerView>(R.id.rc_encrypt).items().map { it.find<TextView>(R.id.item_name).text.toString() }
            assertFalse(vault.contains("无痕浏览"))
        } finally {
            Config.CHANNEL_ID = channel
            Config.ROM = rom
        }
    }

    @Test
    fun theHelpPagesOpenFromHome() {
        val main = homeTab()
        val home = main.fragments[0]!!.requireView()
        home.find<View>(R.id.iv_course).performClick()
        val question = Robolectric.buildActivity(com.global.tool.hidden.ui.mine.QuestionActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        val row = question.find<RecyclerView>(R.id.rc_question).items().first { it.findViewById<View>(R.id.question_content) != null }
        val answer = row.find<View>(R.id.question_content)
        row.performClick()
        assertEquals(View.GONE, answer.visibility)
        row.performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        Thread.sleep(600) // past the double-tap guard
        question.find<View>(R.id.iv_teach_wechat).performClick()
        val wechat = Robolectric.buildActivity(com.global.tool.hidden.ui.course.CourseWxActivity::class.java,
            shadowOf(question).nextStartedActivity).setup().get()
        wechat.find<View>(R.id.iv_back).performClick()
        assertEquals(1, shadowOf(wechat).resultCode)
        assertTrue(wechat.isFinishing)

        home.find<View>(R.id.tv_notice).performClick()
        assertEquals(com.global.tool.hidden.ui.course.AppNoticeActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
        // no tile opens the voice screen; started, its switch only announces the feature
        val voice = Robolectric.buildActivity(com.global.tool.hidden.ui.voice.VoiceActivity::class.java).setup().get()
        voice.find<View>(R.id.iv_voice).performClick()
        assertEquals("功能即将上线", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changingThePasswordNeedsTheOldOne() {
        val password = openTile<com.global.tool.hidden.ui.password.PasswordActivity>(boxTab(), R.id.rc_func, "密码设置")
        typeDigits(password, "9999")
        assertEquals("原密码不对，请重新输入", ShadowToast.getTextOfLatestToast())
        typeDigits(password, "1234")
        typeDigits(password, "5678")
        assertEquals("5678", storage.decodeString("password"))
        assertTrue(password.isFinishing)
    }

    @Test
    fun hideKeepsTheAppOutOfRecentsAndScreenshots() {
        val main = boxTab()
        val hide = openTile<com.global.tool.hidden.ui.hide.HideActivity>(main, R.id.rc_func, "窗口隐藏")
        hide.find<View>(R.id.iv_hide).performClick()
        idle()
        assertTrue(storage.decodeBool("hide", false))
        assertTrue(main.isFinishing)   // MainActivity's message 1 ends the task
        val again = Robolectric.buildActivity(com.global.tool.hidden.ui.hide.HideActivity::class.java).setup().get()
        assertTrue(again.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun turningThePhoneFaceDownEndsTheTask() {
        val main = boxTab()
        val overturn = openTile<com.global.tool.hidden.ui.overturn.OverturnActivity>(main, R.id.rc_func, "翻转退出")
        overturn.find<View>(R.id.iv_task).performClick()
        assertTrue(storage.decodeBool("overturn", false))
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        fun send(type: Int, vararg values: Float) {
            val event = ShadowSensor.newInstance(type).let { org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(it).setValues(values).build() }
            sensors.sendSensorEventToListeners(event)
        }
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 20f, -40f)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 1f, 9.7f)      // face up
        assertFalse(overturn.isFinishing)
        send(Sensor.TYPE_ACCELEROMETER, 0f, 1f, -9.7f)     // face down
        assertTrue(overturn.isFinishing)
    }

    @Test
    fun anotherLauncherIconCanBeChosen() {
        val trans = openTile<com.global.tool.hidden.ui.trans.TransActivity>(boxTab(), R.id.rc_func, "换图标")
        trans.find<View>(R.id.tv_trans).performClick()
        val icons = Robolectric.buildActivity(TransAppActivity::class.java, shadowOf(trans).nextStartedActivity).setup().get()
        val rows = icons.find<RecyclerView>(R.id.rc_app).items()
        rows[2].find<View>(R.id.tv_use).performClick()     // "Search"
        assertEquals("Search", storage.decodeString("alias"))
        val pm = app.packageManager
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            pm.getComponentEnabledSetting(ComponentName(app, app.packageName + ".Search")))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            pm.getComponentEnabledSetting(ComponentName(app, app.packageName + ".DefaultAlias")))
    }

    @Test
    fun theBrowserOpensAddressesAndSearchesText() {
        val browser = openTile<BrowserActivity>(boxTab(), R.id.rc_encrypt, "无痕浏览")
        val input = browser.find<EditText>(R.id.et_search)
        val web = shadowOf(browser.find<android.webkit.WebView>(R.id.web_view))
        input.setText("   ")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.VISIBLE, browser.find<View>(R.id.fl_hint).visibility)
        input.setText("http://127.0.0.1/page.html")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("http://127.0.0.1/page.html", web.lastLoadedUrl)
        assertEquals(View.GONE, browser.find<View>(R.id.fl_hint).visibility)
        input.setText("hello")
        input.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals("https://www.baidu.com/s?wd=hello", web.lastLoadedUrl)
        lastScreen!!.pause().stop().destroy()
        assertTrue(web.wasClearHistoryCalled() && web.didClearCacheIncludeDiskFiles())
    }

    @Test
    fun thePanicButtonOpensTheBrowserAndEndsTheTask() {
        ShadowSettings.setCanDrawOverlays(true)
        val main = boxTab()
        val flash = openTile<com.global.tool.hidden.ui.flash.FlashActivity>(main, R.id.rc_func, "闪电切换")
        flash.find<View>(R.id.iv_hide).performClick()
        idle()
        assertTrue(storage.decodeBool("flash", false))
        val windows = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val button = (windows.views.last() as ViewGroup).getChildAt(0)!!
        button.performClick()
        idle()
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        idle(1000)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theWebDisguiseOpensForThePasswordTypedIntoThePage() {
        storage.encode("alias", "Search")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        idle()
        val layer = main.find<View>(R.id.include_web)
        assertEquals(View.VISIBLE, layer.visibility)
        val web = shadowOf(main.find<WebView>(R.id.webview))
        assertEquals("https://wap.sogou.com/", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("Android")
        val onData = bridge.javaClass.getMethod("onData", String::class.java)
        onData.invoke(bridge, "12")
        idle()
        assertEquals(View.VISIBLE, layer.visibility)
        onData.invoke(bridge, "1234")
        idle()
        assertEquals(View.INVISIBLE, layer.visibility)
        assertEquals(View.VISIBLE, main.find<View>(R.id.fl_base).visibility)
    }

    @Test
    fun theChecklistShowsWhatIsDoneAndOpensTheRest() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val state = openTile<com.global.tool.hidden.ui.mine.AppStateActivity>(boxTab(), R.id.rc_func, "权限设置")
        fun titles(list: Int) = state.find<ViewGroup>(list).let { g -> (0 until g.childCount).map { g.getChildAt(it)!!.find<TextView>(R.id.tv_title).text.toString() } }
        assertTrue(titles(R.id.ll_done).contains(state.getString(R.string.state_title_5)))
        val wait = state.find<ViewGroup>(R.id.ll_wait)
        val battery = (0 until wait.childCount).map { wait.getChildAt(it)!! }
            .first { it.find<TextView>(R.id.tv_title).text == state.getString(R.string.state_title_2) }
        battery.find<View>(R.id.tv_task).performClick()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(state).nextStartedActivity.action)
    }

    @Test
    fun theTutorialHasThreePages() {
        val course = openTile<com.global.tool.hidden.ui.course.CourseActivity>(boxTab(), R.id.rc_func, "新手教程")
        val pager = course.find<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        assertEquals(3, pager.adapter!!.itemCount)
    }

    @Test
    fun theSettingGuidesFollowThePhoneBrand() {
        Config.ROM = Config.ROM_MIUI
        val state = openTile<com.global.tool.hidden.ui.mine.AppStateActivity>(boxTab(), R.id.rc_func, "权限设置")
        val support = state.find<ViewGroup>(R.id.ll_support)
        support.getChildAt(0)!!.find<View>(R.id.tv_task).performClick()
        val shortcut = Robolectric.buildActivity(com.global.tool.hidden.ui.course.CourseShortcutActivity::class.java,
            shadowOf(state).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, shortcut.find<View>(R.id.iv_xiaomi).visibility)
        assertEquals(View.GONE, shortcut.find<View>(R.id.iv_huawei).visibility)
        support.getChildAt(1)!!.find<View>(R.id.tv_task).performClick()
        val setting = Robolectric.buildActivity(com.global.tool.hidden.ui.course.CourseSettingActivity::class.java,
            shadowOf(state).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, setting.find<View>(R.id.ll_mi).visibility)
        assertEquals(View.GONE, setting.find<View>(R.id.ll_oppo).visibility)
    }

    @Test
    fun aBoxAppCanBeShownAsAnotherPhoneModel() {
        storage.encode("user_info", com.ql.recovery.bean.UserInfo(7, 1, "", "tester"))
        val main = boxTab()
        main.boxView().find<RecyclerView>(R.id.rc_func).items()
            .first { it.find<TextView>(R.id.item_name).text == "换机型" }.performClick()
        assertEquals(com.global.tool.hidden.ui.disguise.DisguiseAppActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
        // a box app's row hands its ModelApp to the model screen (the box apps come from the engine)
        val intent = Intent(app, com.global.tool.hidden.ui.disguise.DisguiseActivity::class.java)
            .putExtra("model", com.ql.recovery.bean.ModelApp(7, "com.example.chat", 0, "Chat", ""))
        val disguise = Robolectric.buildActivity(com.global.tool.hidden.ui.disguise.DisguiseActivity::class.java, intent).setup().get()
        disguise.find<RecyclerView>(R.id.rc_brand).items()[1].performClick()        // 荣耀
        disguise.find<RecyclerView>(R.id.rc_model).items()[0].find<View>(R.id.ll_first).performClick()
        fun stored(): String? {
            val done = java.util.concurrent.CountDownLatch(1); var model: String? = null
            com.ql.recovery.model.DBManager.find(app, 7, "com.example.chat") { model = it?.model; done.countDown() }
            done.await(5, java.util.concurrent.TimeUnit.SECONDS); return model
        }
        fun storedWhen(wanted: String?): String? {
            repeat(50) { val model = stored(); if (model == wanted) return model; Thread.sleep(100) }
            return stored()
        }
        assertEquals("荣耀Magic Vs至臻版", storedWhen("荣耀Magic Vs至臻版"))
        disguise.find<View>(R.id.tv_reset).performClick()
        assertEquals(null, storedWhen(null))
    }
}
