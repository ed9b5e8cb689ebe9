package com.global.tool.hidden.ui.mine

import android.Manifest
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.main.MainActivity
import com.ql.recovery.BackendTest
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The support pages and the version check's download and install, against the stand-in server. */
class SupportAndUpdateTest : BackendTest() {

    @Test
    fun supportPagesCarryTheUsersNameAndUid() {
        val service = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup().get()
        service.findViewById<View>(R.id.ll_customer_open)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(service).nextStartedActivity.component!!.className)

        val user = signInAsGuest()
        MMKV.defaultMMKV().encode("user_info", user)
        val page = System.getProperty("ql.server.url") + "customer/index?source=Lockey&platform=Android" +
            "&name=" + android.net.Uri.encode(user.nickname) + "&uid=" + user.id
        Thread.sleep(600) // past the double-tap guard
        service.findViewById<View>(R.id.ll_customer_open)!!.performClick()
        val opened = shadowOf(service).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(page, opened.dataString)

        val chat = Robolectric.buildActivity(CustomerChatActivity::class.java).setup().get()
        assertEquals(page, shadowOf(chat.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // FileProvider caches its roots statically; each Robolectric test gets new storage folders
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.btn_update) != null } }!!
        assertEquals("V1.0.1", dialog.findViewById<TextView>(R.id.update_version_code)!!.text.toString())

        dialog.findViewById<View>(R.id.btn_update)!!.performClick()
        val install = await { shadowOf(main).nextStartedActivity }!!
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("开始安装", dialog.findViewById<TextView>(R.id.btn_update)!!.text.toString())
        val apk = java.io.File(main.externalCacheDir, "app-release.apk")
        assertEquals("stand-in package /download/app-release.apk", apk.readText())
    }
}
