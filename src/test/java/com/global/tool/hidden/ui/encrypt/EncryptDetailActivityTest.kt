package com.global.tool.hidden.ui.encrypt

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.media.MediaActivity
import com.global.tool.hidden.ui.mine.VideoPreviewActivity
import com.global.tool.hidden.util.FileUtil
import com.google.android.exoplayer2.ExoPlayer
import com.ql.recovery.BackendTest
import com.ql.recovery.bean.OrderParam
import com.ql.recovery.bean.Server
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The files of one album, opened from the album list as the app does. Every action sits behind
 * the member gate, so the tests sign in and pay through the stand-in server first.
 */
class EncryptDetailActivityTest : BackendTest() {

    private lateinit var detail: EncryptDetailActivity

    @Before
    fun grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Signs in as a guest and pays the lifetime product; the test marks the order paid. */
    private fun becomeMember() {
        signInAsGuest()
        var products: List<Server>? = null
        DataManager.getProductList { products = it }
        var order: OrderParam? = null
        DataManager.createOrder(await { products }!!.first { it.period_type == 5 }.id) { order = it }
        server.markPaid(await { order }!!.order_no)
    }

    private fun folder(type: String, name: String) = File(app.getExternalFilesDir(type), name).apply { mkdirs() }

    private fun file(dir: File, name: String, size: Int = 64) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { it.toByte() }) }

    /** Opens the album list of the type, closes its notice and taps the album. */
    private fun open(type: String, album: String): EncryptDetailActivity {
        val list = Robolectric.buildActivity(EncryptActivity::class.java,
            Intent(app, EncryptActivity::class.java).putExtra("type", type)).setup().get()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_task).performClick()
        rowsOf(list.requireViewById(R.id.rc_album)).first {
            it.requireViewById<TextView>(R.id.tv_album_name).text == album
        }.performClick()
        val intent = shadowOf(list).nextStartedActivity
        detail = Robolectric.buildActivity(EncryptDetailActivity::class.java, intent).setup().get()
        assertEquals(intent, shadowOf(detail).nextStartedActivityForResult.intent)
        ShadowDialog.reset()
        return detail
    }

    private fun rowsOf(list: RecyclerView): List<View> {
        await { true }
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names() = rowsOf(detail.requireViewById(R.id.rc_album)).map {
        it.requireViewById<TextView>(R.id.tv_album_name).text.toString()
    }

    /** Taps an entry of the function bar (export, move, rename, delete) and waits for the gate. */
    private fun function(index: Int) {
        ShadowDialog.reset()
        val bar = detail.requireViewById<RecyclerView>(R.id.rc_func)
        rowsOf(bar)[index].performClick()
    }

    private fun dialog() = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!

    private fun selectAll() {
        detail.requireViewById<View>(R.id.tv_choose_all).performClick()
        assertEquals(View.VISIBLE, detail.requireViewById<View>(R.id.rc_func).visibility)
    }

    /** Taps import and answers the picker it opens with the given files. */
    private fun importFiles(vararg files: File): Intent {
        detail.requireViewById<View>(R.id.iv_import).performClick()
        val picker = await { shadowOf(detail).nextStartedActivityForResult }!!
        val data = Intent().setData(Uri.fromFile(files[0]))
        data.clipData = ClipData.newRawUri("", Uri.fromFile(files[0])).apply {
            files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) }
        }
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, data)
        return picker.intent
    }

    @Test
    fun importIsBlockedForANonMember() {
        com.tencent.mmkv.MMKV.defaultMMKV().remove("user_info")
        val album = folder("album", "Trip")
        file(album, "a.png"); file(album, "b.png")
        open("album", "Trip")
        detail.requireViewById<View>(R.id.iv_import).performClick()
        val login = await { shadowOf(detail).nextStartedActivity }!!
        assertEquals("com.global.tool.hidden.ui.login.LoginActivity", login.component!!.className)
        assertEquals(login, shadowOf(detail).nextStartedActivityForResult.intent)

        signInAsGuest()
        detail.requireViewById<View>(R.id.iv_import).performClick()
        val store = await { shadowOf(app).nextStartedActivity }
        assertEquals("com.global.tool.hidden.ui.pay.PayActivity", store!!.component!!.className)
        assertEquals(store, shadowOf(detail).nextStartedActivityForResult.intent)
        assertNull(shadowOf(detail).nextStartedActivityForResult)
        assertEquals(2, album.list()!!.size)
    }

    @Test
    fun importsPicturesKeepingThenDeletingTheOriginals() {
        becomeMember()
        val album = folder("album", "Trip")
        val camera = File(FileUtil.getSDPath(app), "DCIM/Camera")
        open("album", "Trip")
        val kept = listOf("k1.png", "k2.png").map { File(camera, it) }
        kept.forEach { EncryptActivityTest.makePicture(it) }
        assertEquals(MediaActivity::class.java.name, importFiles(*kept.toTypedArray()).component!!.className)
        dialog().requireViewById<View>(R.id.btn_task).performClick() // keep the originals
        assertEquals(2, album.list()!!.size)
        assertTrue(kept.all { it.exists() })
        assertEquals(2, names().size)

        val deleted = listOf("d1.png", "d2.png").map { File(camera, it) }
        deleted.forEach { EncryptActivityTest.makePicture(it) }
        importFiles(*deleted.toTypedArray())
        dialog().requireViewById<View>(R.id.btn_cancel).performClick() // delete the originals
        assertEquals(4, album.list()!!.size)
        assertNotNull(await { true.takeIf { deleted.none { it.exists() } } })
        assertTrue(kept.all { it.exists() })
    }

    @Test
    fun importsADocumentAndAnAudioThroughTheSystemPicker() {
        becomeMember()
        val downloads = File(FileUtil.getSDPath(app), "Download")
        for ((type, source) in listOf("doc" to file(downloads, "notes.txt"), "audio" to file(downloads, "voice.mp3"))) {
            val target = folder(type, "Mine")
            open(type, "Mine")
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, importFiles(source).action)
            dialog().requireViewById<View>(R.id.btn_task).performClick() // keep the original
            assertEquals(listOf(source.extension), target.listFiles()!!.map { it.extension })
            assertTrue(source.exists())
            assertEquals(1, names().size)
            // a tap opens it in an app for its type
            rowsOf(detail.requireViewById(R.id.rc_album))[0].performClick()
            val view = shadowOf(detail).nextStartedActivity
            assertEquals(view, shadowOf(detail).nextStartedActivityForResult.intent)
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertTrue(view.type!!.startsWith(if (type == "doc") "text/" else "audio/"))
        }
    }

    @Test
    fun selectsAllAndDeletes() {
        becomeMember()
        val album = folder("album", "Trip")
        file(album, "a.png"); file(album, "b.png")
        open("album", "Trip")
        selectAll()
        assertEquals("取消全选", detail.requireViewById<TextView>(R.id.tv_choose_all).text)
        function(3)
        dialog().requireViewById<View>(R.id.btn_task).performClick()
        assertEquals(0, album.list()!!.size)
        assertEquals(0, names().size)
        assertEquals(View.VISIBLE, detail.requireViewById<View>(R.id.iv_import).visibility)
    }

    @Test
    fun renamesOneFileOnly() {
        becomeMember()
        val album = folder("album", "Trip")
        file(album, "a.png"); file(album, "b.png")
        open("album", "Trip")
        selectAll()
        function(2)
        assertEquals("无法同时给多个文件命名", await { ShadowToast.getTextOfLatestToast() })
        detail.requireViewById<View>(R.id.tv_choose_all).performClick() // clears the selection

        rowsOf(detail.requireViewById(R.id.rc_album))[0].requireViewById<View>(R.id.iv_check).performClick()
        val old = names()[0]
        function(2)
        val rename = dialog()
        rename.requireViewById<EditText>(R.id.et_album_name).setText("renamed.png")
        rename.requireViewById<View>(R.id.btn_task).performClick()
        assertEquals("命名成功", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("renamed.png", if (old == "a.png") "b.png" else "a.png"), album.list()!!.toSet())
    }

    @Test
    fun movesTheSelectionToAnotherAlbum() {
        becomeMember()
        val from = folder("album", "Trip")
        val to = folder("album", "Work")
        file(from, "a.png"); file(from, "b.png")
        open("album", "Trip")
        selectAll()
        function(1)
        rowsOf(dialog().requireViewById(R.id.rc_folder)).first {
            it.requireViewById<TextView>(R.id.tv_name).text == "Work"
        }.performClick()
        assertEquals("移动成功", await { ShadowToast.getTextOfLatestToast() })
        assertEquals(setOf("a.png", "b.png"), to.list()!!.toSet())
        assertEquals(0, from.list()!!.size)
        assertEquals(0, names().size)
    }

    @Test
    fun exportsTheSelectionToTheExportFolder() {
        becomeMember()
        val album = folder("album", "Trip")
        file(album, "a.png"); file(album, "b.png")
        open("album", "Trip")
        selectAll()
        function(0)
        val exportDir = File(FileUtil.getSDPath(app) + Config.EXPORT_PATH)
        val toast = await { ShadowToast.getTextOfLatestToast() }
        assertEquals("已保存到文件目录：" + exportDir.path + "/", toast)
        assertEquals(setOf("a.png", "b.png"), exportDir.list()!!.toSet())
        assertEquals(2, album.list()!!.size)
    }

    @Test
    fun sortsByNameAndBySize() {
        becomeMember()
        val album = folder("album", "Trip")
        file(album, "b.png", 300); file(album, "a.png", 100); file(album, "c.png", 200)
        open("album", "Trip")
        fun sort(entry: Int, expected: List<String>) {
            detail.requireViewById<View>(R.id.tv_menu).performClick()
            (shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(entry).performClick()
            assertNotNull(await { true.takeIf { names() == expected } })
        }
        sort(0, listOf("a.png", "b.png", "c.png"))
        sort(3, listOf("b.png", "c.png", "a.png"))
        sort(2, listOf("a.png", "c.png", "b.png"))
    }

    @Test
    fun opensAVideoInThePreview() {
        becomeMember()
        val clips = folder("video", "Clips")
        file(clips, "one.mp4"); file(clips, "two.mp4")
        open("video", "Clips")
        rowsOf(detail.requireViewById(R.id.rc_album))[1].performClick()
        val preview = shadowOf(detail).nextStartedActivity
        assertEquals(VideoPreviewActivity::class.java.name, preview.component!!.className)
        val video = preview.getStringExtra("video")!!
        assertTrue(video.endsWith(".mp4") && File(video).parentFile == clips)

        val player = Robolectric.buildActivity(VideoPreviewActivity::class.java, preview).setup().get()
        val exo = player.requireViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.play_view).player as ExoPlayer
        assertEquals(Uri.parse(video), exo.currentMediaItem!!.localConfiguration!!.uri)
    }
}
