package com.ql.recovery

import com.ql.recovery.bean.Feedback
import com.ql.recovery.bean.Token
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.bean.Version
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class DataManagerTest : BackendTest() {

    @Test
    fun guestSignInStoresTheUser() {
        val info = signInAsGuest()
        assertEquals(info, MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo::class.java))
        assertEquals(info.id, Config.USER_ID)
    }

    @Test
    fun phoneSignInNeedsTheSmsCodeAndThePassword() {
        var sent: Boolean? = null
        DataManager.sendSMS("+86", "13800000001") { sent = it }
        assertTrue(await { sent }!!)
        var reset: Boolean? = null
        DataManager.resetPassword("+86", "13800000001", "000000x", "secret1") { reset = it }
        assertNull(await(2) { reset })
        assertEquals(40002, await { messages.lastOrNull() }!!.data.getInt("code"))
        DataManager.resetPassword("+86", "13800000001", server.smsCode("+86", "13800000001"), "secret1") { reset = it }
        assertTrue(await { reset }!!)

        var token: Token? = null
        DataManager.getAuthFromPhone("wrong-1", "13800000001", "+86") { token = it }
        assertNull(await(2) { token })
        assertEquals(40001, messages.last().data.getInt("code"))
        DataManager.getAuthFromPhone("secret1", "13800000001", "+86") { token = it }
        assertEquals("Bearer", await { token }!!.type)
    }

    @Test
    fun invalidTokenReachesTheHandlerAs65537With20100() {
        Config.CLIENT_TOKEN = "Bearer revoked"
        var info: UserInfo? = null
        DataManager.getUserInfo { info = it }
        val msg = await { messages.firstOrNull() }!!
        assertEquals(65537, msg.what)
        assertEquals(20100, msg.data.getInt("code"))
        assertNotEquals("", msg.data.getString("message"))
        assertNull(info)
    }

    @Test
    fun emptyDataMeansNoMemberWithoutAMessage() {
        signInAsGuest()
        var answered = false
        DataManager.getAccountStatus { assertNull(it); answered = true }
        assertTrue(await { answered.takeIf { it } } ?: false)
        assertTrue(messages.isEmpty())
    }

    @Test
    fun versionCheckGivesTheServersRecord() {
        var version: Version? = null
        DataManager.getLatestVersion(app) { version = it }
        assertEquals("1.0.1", await { version }!!.version)
        assertTrue(version!!.download_url.startsWith(System.getProperty("ql.server.url")!!))
    }

    @Test
    fun feedbackGoesUpWithItsPicture() {
        val info = signInAsGuest()
        val picture = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        var urls: List<String>? = null
        DataManager.uploadFileListToOss(app, listOf(picture.path)) { urls = it }
        assertEquals(1, await { urls }!!.size)
        assertTrue(urls!![0].contains("feedback/${info.id}/"))

        var sent: Boolean? = null
        DataManager.feedback(Feedback("打不开相册", "me@mail.example", urls!!)) { sent = it }
        assertTrue(await { sent }!!)
        assertEquals("打不开相册", server.feedback.last()["content"])
        DataManager.feedback(Feedback(" ", "", listOf())) { sent = false }
        assertEquals(40000, await { messages.lastOrNull() }!!.data.getInt("code"))
        assertFalse(sent == false)
    }
}
