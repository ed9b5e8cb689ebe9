package com.global.tool.hidden.ui.start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.ui.mine.AgreementActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The first start from the launcher icon: consent, the password, the icon choice; a later start
 * behind the calculator lock.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var storage: MMKV

    @Before
    fun setUp() {
        MMKV.initialize(app)
        storage = MMKV.defaultMMKV()
    }

    /** Taps the launcher icon: the launcher intent resolves to the enabled alias of StartActivity. */
    private fun tapIcon(): StartActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(app.packageName + ".DefaultAlias", info.name)
        assertEquals(StartActivity::class.java.name, info.targetActivity)
        return Robolectric.buildActivity(StartActivity::class.java, intent).setup().get()
    }

    private fun <T : View> android.app.Activity.find(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> android.app.Dialog.find(id: Int): T = findViewById<T>(id)!!

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun consent(agree: Boolean) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.find<View>(if (agree) R.id.tv_right else R.id.tv_left).performClick()
        idle()
    }

    private fun typePassword(activity: StartActivity, password: String) {
        val input = activity.find<EditText>(R.id.tv_number)
        for (i in 1..password.length) input.setText(password.substring(0, i))
        idle(3000)
    }

    private fun chat(activity: StartActivity): List<String> {
        val list = activity.find<RecyclerView>(R.id.rc_chat)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map {
            list.getChildAt(it)!!.find<TextView>(R.id.tv_index_name).text.toString()
        }
    }

    @Test
    fun consentRefusedKeepsTheAppClosed() {
        val activity = tapIcon()
        consent(false)
        assertFalse(storage.decodeBool("service_agree", true))
        assertEquals(View.GONE, activity.find<View>(R.id.ll_step).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun consentGivenAsksForThePassword() {
        val activity = tapIcon()
        consent(true)
        assertTrue(storage.decodeBool("service_agree", false))
        assertEquals(View.VISIBLE, activity.find<View>(R.id.ll_step_one).visibility)
        assertEquals(listOf(activity.getString(R.string.start_content_01)), chat(activity))
    }

    @Test
    fun theConsentLinksOpenThePageTheyName() {
        val activity = tapIcon()
        val content = ShadowDialog.getLatestDialog().find<TextView>(R.id.tv_content)
        for (name in listOf("隐私政策", "用户协议")) {
            val at = content.text.indexOf("《$name》") + 1
            (content.text as Spanned).getSpans(at, at, ClickableSpan::class.java).single().onClick(content)
            val page = Robolectric.buildActivity(AgreementActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            assertEquals(name, page.find<TextView>(R.id.tv_name).text.toString())
        }
    }

    @Test
    fun theFourthDigitSavesThePassword() {
        val activity = tapIcon()
        consent(true)
        typePassword(activity, "123")
        assertNull(storage.decodeString("password"))
        typePassword(activity, "1234")
        assertEquals("1234", storage.decodeString("password"))
        assertTrue(chat(activity).any { it.contains("1234") })
        assertEquals(View.VISIBLE, activity.find<View>(R.id.ll_step_two).visibility)
    }

    @Test
    fun theChosenIconBecomesTheLauncherEntry() {
        val activity = tapIcon()
        consent(true)
        typePassword(activity, "2580")
        val apps = activity.find<RecyclerView>(R.id.rc_app)
        apps.measure(0, 0); apps.layout(0, 0, 1080, 400)
        assertEquals(3, apps.adapter!!.itemCount)
        apps.getChildAt(2)!!.performClick()   // "Search"
        activity.find<View>(R.id.tv_task).performClick()
        assertEquals("Search", storage.decodeString("alias"))

        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)
        val guideActivity = Robolectric.buildActivity(GuideActivity::class.java, guide).setup().get()
        val pm = app.packageManager
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            pm.getComponentEnabledSetting(ComponentName(app, app.packageName + ".Search")))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            pm.getComponentEnabledSetting(ComponentName(app, app.packageName + ".DefaultAlias")))
        val main = shadowOf(guideActivity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("web", main.getStringExtra("index"))
    }

    @Test
    fun theCalculatorOpensTheAppOnlyForThePassword() {
        storage.encode("service_agree", true)
        storage.encode("password", "1234")
        storage.encode("alias", "DefaultAlias")
        val start = tapIcon()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("calculator", next.getStringExtra("index"))

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val calculator = main.find<View>(R.id.include_calculator)
        val content = main.find<View>(R.id.fl_base)
        assertEquals(View.VISIBLE, calculator.visibility)
        val keys = main.find<RecyclerView>(R.id.rc_calculator)
        keys.measure(0, 0); keys.layout(0, 0, 1080, 1920)
        fun press(key: String) {
            (0 until keys.childCount).map { keys.getChildAt(it)!! }
                .first { it.find<TextView>(R.id.tv_index_name).text == key }.performClick()
        }
        val display = main.find<TextView>(R.id.tv_number)
        // a wrong code is only a sum
        "12+3".forEach { press(it.toString()) }
        press("=")
        assertEquals("15", display.text.toString())
        assertEquals(View.VISIBLE, calculator.visibility)
        press("AC")
        "1234".forEach { press(it.toString()) }
        assertEquals(View.INVISIBLE, calculator.visibility)
        assertEquals(View.VISIBLE, content.visibility)
        assertNotNull(main)
    }
}
