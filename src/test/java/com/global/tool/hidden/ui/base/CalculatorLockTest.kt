package com.global.tool.hidden.ui.base

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.hide.HideActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Coming back to the app with a password set: BaseApp covers the screen with the calculator, which
 * computes like one and opens the app only for the password.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorLockTest {

    @Test
    fun theCalculatorOpensTheScreenOnlyForThePassword() {
        val storage = MMKV.defaultMMKV()
        storage.encode("password", "1234")
        storage.encode("alias", "DefaultAlias")
        val screen = Robolectric.buildActivity(HideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val calculator = screen.findViewById<View>(R.id.include_calculator)!!
        assertEquals(View.VISIBLE, calculator.visibility)

        val keys = screen.findViewById<RecyclerView>(R.id.rc_calculator)!!
        keys.measure(0, 0); keys.layout(0, 0, 1080, 1920)
        fun press(key: String) = (0 until keys.childCount).map { keys.getChildAt(it)!! }
            .first { it.findViewById<TextView>(R.id.tv_index_name)!!.text == key }.performClick()
        "12+3".forEach { press(it.toString()) }
        press("=")
        assertEquals("15", screen.findViewById<TextView>(R.id.tv_number)!!.text.toString())
        assertEquals(View.VISIBLE, calculator.visibility)
        press("AC")
        "1234".forEach { press(it.toString()) }
        assertEquals(View.INVISIBLE, calculator.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fl_base)!!.visibility)
    }
}
