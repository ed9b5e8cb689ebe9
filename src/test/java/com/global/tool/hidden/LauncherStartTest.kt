package com.global.tool.hidden

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command: taps the launcher icon as a user would (the launcher intent, resolved
 * by the package manager to the enabled activity-alias), starts its activity and prints what the
 * screen shows: the texts of the visible views and of a dialog on top.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest {

    @Test
    fun startFromLauncher() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(BaseApp::class.java, app.javaClass)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        val target = Class.forName(info.targetActivity ?: info.name).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(target, intent).setup().get()
        println("launcher icon -> ${info.name} -> ${target.name}")
        println("screen:")
        texts(activity.window.decorView).forEach { println("  $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("dialog:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)!!) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
