package com.global.tool.hidden.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.app.AppListActivity
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.util.BoxRepository
import com.ql.recovery.BackendTest
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.BoxConfig
import com.tencent.mmkv.MMKV
import com.zenvolix.lib.FCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.file.Files

/**
 * The box jobs over the engine with two APKs the test makes with aapt from its own manifests:
 * one added by copy, one by hide, both listed; one launched to the proxy; one stopped and deleted.
 */
class BoxJobsTest : BackendTest() {

    private var uid = 0

    /** A small APK: a manifest with one launcher activity, packaged by aapt against framework-res. */
    private fun makeApk(pkg: String, label: String): File {
        val dir = Files.createTempDirectory("apk").toFile()
        val manifest = File(dir, "AndroidManifest.xml")
        manifest.writeText(
            """<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$pkg">
              <application android:label="$label"><activity android:name=".Main" android:exported="true">
              <intent-filter><action android:name="android.intent.action.MAIN"/>
              <category android:name="android.intent.category.LAUNCHER"/></intent-filter></activity></application></manifest>"""
        )
        val apk = File(dir, "$pkg.apk")
        val fw = System.getenv("ANDROID_FRAMEWORK_RES") ?: "/usr/share/android-framework-res/framework-res.apk"
        val rc = ProcessBuilder("aapt", "package", "-f", "-M", manifest.path, "-I", fw, "-F", apk.path)
            .inheritIO().start().waitFor()
        assertEquals(0, rc)
        return apk
    }

    /** The APK as an app installed on the phone, with its launcher activity. */
    private fun onPhone(apk: File) {
        val pm = shadowOf(app.packageManager)
        val info = app.packageManager.getPackageArchiveInfo(apk.path, 0)!!
        info.applicationInfo!!.sourceDir = apk.path
        info.applicationInfo!!.publicSourceDir = apk.path
        val main = ActivityInfo().apply { packageName = info.packageName; name = "${info.packageName}.Main"; applicationInfo = info.applicationInfo }
        pm.installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info.applicationInfo; activities = arrayOf(main) })
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ResolveInfo().apply { activityInfo = main })
    }

    @Before
    fun boxReady() {
        val user = signInAsGuest()
        uid = user.id
        MMKV.defaultMMKV().encode("user_info", user)
        MMKV.defaultMMKV().encode("service_agree", true)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        FCore.get().init(app)
        BoxRepository.createUser(uid)
        onPhone(makeApk("com.example.first", "First"))
        onPhone(makeApk("com.example.second", "Second"))
    }

    /** Taps the phone app in the picker; the mode dialog answers copy or hide when it shows. */
    private fun add(name: String, copy: Boolean?): AppListActivity {
        val picker = Robolectric.buildActivity(AppListActivity::class.java).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rc_app)!!
        await { grid.adapter?.itemCount?.takeIf { it >= 4 } }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 4000)
        val tile = (0 until grid.adapter!!.itemCount).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<android.widget.TextView>(R.id.item_name)?.text == name }
        tile.performClick()
        await { true }
        if (copy != null) {
            val dialog = ShadowDialog.getLatestDialog()!!
            dialog.findViewById<View>(if (copy) R.id.btn_cancel else R.id.btn_task)!!.performClick()
            await { picker.isFinishing.takeIf { it } }
        }
        return picker
    }

    private fun boxApps(): List<BoxAppBean> {
        var list: List<BoxAppBean>? = null
        BoxRepository.getBoxAppList(uid) { list = it }
        return list!!
    }

    @Test
    fun theBoxUserFollowsTheSignedInUser() {
        BoxConfig.currentUserID = 0
        // the app starts again after consent and sign-in: BaseApp starts the engine
        val isInit = BaseApp::class.java.getDeclaredField("isInit").apply { isAccessible = true }
        try {
            ReflectionHelpers.callInstanceMethod<Any>(BaseApp(), "attach",
                ReflectionHelpers.ClassParameter.from(Context::class.java, app.baseContext))
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertEquals(uid, await { BoxConfig.currentUserID.takeIf { it == uid } })
        } finally {
            isInit.set(null, false)
        }
    }

    @Test
    fun bothModesInstallAndAreListed() {
        add("First", copy = true)
        add("Second", copy = false)
        assertEquals(listOf("com.example.first" to "copy", "com.example.second" to "hide"),
            boxApps().map { it.pkg to it.model }.sortedBy { it.first })
    }

    @Test
    fun addingAnAppAlreadyInTheBoxGivesTheAppsMessage() {
        add("First", copy = true)
        add("First", copy = null)
        assertEquals("应用已安装", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun oneLaunchesToTheProxyAndOneIsStoppedAndDeleted() {
        add("First", copy = true)
        add("Second", copy = false)
        val home = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(home)[HomeViewModel::class.java]
        val (first, second) = boxApps().sortedBy { it.pkg }

        viewModel.launchApp(first)
        val proxy = await { shadowOf(app).nextStartedActivity }!!
        assertTrue(proxy.component!!.className.contains("Proxy"))
        assertTrue(FCore.get().isRunning(first.pkg, uid))

        viewModel.launchApp(second)
        await { FCore.get().isRunning(second.pkg, uid).takeIf { it } }
        viewModel.forceStop(second)
        await { (!FCore.get().isRunning(second.pkg, uid)).takeIf { it } }
        viewModel.unInstallApp(second)
        await { boxApps().takeIf { it.size == 1 } }
        assertFalse(boxApps().any { it.pkg == second.pkg })
    }
}
