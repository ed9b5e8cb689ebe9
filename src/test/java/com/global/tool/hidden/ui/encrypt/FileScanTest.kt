package com.global.tool.hidden.ui.encrypt

import com.global.tool.hidden.util.FileUtil
import com.ql.recovery.bean.FileWithType
import com.ql.recovery.config.Config
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The audio and document scans behind the vault's import lists (EncryptViewModel over
 * FileManager.getAudios / getDocs): WeChat voice notes, and documents in Download and WeChat.
 */
@RunWith(RobolectricTestRunner::class)
class FileScanTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = MMKV.initialize(app).let { }

    private fun file(path: String) = File(FileUtil.getSDPath(app) + path).apply { parentFile!!.mkdirs(); writeText(name) }

    private fun scan(audio: Boolean): Pair<List<FileWithType>, Boolean> {
        val found = ArrayList<FileWithType>()
        var done = false
        if (audio) EncryptViewModel().getAudioFromStorage(app, { found.add(it) }) { done = true }
        else EncryptViewModel().getDocFromStorage(app, { found.add(it) }) { done = true }
        return found to done
    }

    @Test
    fun findsVoiceNotesOnlyInWeChatUserFolders() {
        val user = "0123456789abcdef0123456789abcdef"
        file(Config.WX_RESOURCE_PATH + "MicroMsg/$user/voice2/ab/msg_1.amr")
        file(Config.WX_HIGH_VERSION_PATH + "MicroMsg/$user/voice2/cd/MSG_2.AMR")
        file(Config.WX_RESOURCE_PATH + "MicroMsg/$user/voice2/ab/other.amr")
        file(Config.WX_RESOURCE_PATH + "MicroMsg/short/voice2/msg_3.amr")
        val (found, done) = scan(audio = true)
        assertTrue(done)
        assertEquals(setOf("msg_1.amr", "MSG_2.AMR"), found.map { it.name }.toSet())
        assertTrue(found.all { it.type == "audio" })
    }

    @Test
    fun findsDocumentsInDownloadAndWeChat() {
        val (none, nothing) = scan(audio = false)
        assertTrue(none.isEmpty() && nothing)
        file(Config.WX_DOWNLOAD_PATH + "report.pdf")
        file(Config.WX_RESOURCE_PATH + "MicroMsg/0123456789abcdef0123456789abcdef/files/list.txt")
        file(Config.WX_RESOURCE_PATH + "MicroMsg/0123456789abcdef0123456789abcdef/files/photo.jpg")
        val (found, done) = scan(audio = false)
        assertTrue(done)
        assertEquals(setOf("report.pdf", "list.txt"), found.map { it.name }.toSet())
        assertTrue(found.all { it.type == "doc" })
    }
}
