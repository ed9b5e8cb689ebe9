package com.global.tool.hidden.ui.encrypt

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The vault's album list as HomeFragment / BoxFragment open it (extra "type"): counts, create,
 * the long-press menu, the sort menu.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var root: File
    private lateinit var activity: EncryptActivity

    @Before
    fun setUp() {
        MMKV.initialize(app)
        root = app.getExternalFilesDir("album")!!
        // two albums with pictures the test makes: Trip has 2, Home has 3
        listOf("Trip" to 2, "Home" to 3).forEach { (name, count) ->
            repeat(count) { makePicture(File(root, "$name/p$it.png")) }
        }
        val intent = Intent(app, EncryptActivity::class.java).putExtra("type", "album")
        activity = Robolectric.buildActivity(EncryptActivity::class.java, intent).setup().get()
        // the privacy notice shows first; its one button closes it
        val notice = ShadowDialog.getLatestDialog()
        notice.requireViewById<View>(R.id.btn_task).performClick()
        assertFalse(notice.isShowing)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(): List<View> {
        idle()
        val list = activity.requireViewById<RecyclerView>(R.id.rc_album)
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun albums(): List<String> = rows().map {
        val name = it.requireViewById<TextView>(R.id.tv_album_name).text.toString()
        val count = it.requireViewById<TextView>(R.id.tv_album_count)
        if (count.visibility == View.VISIBLE) name + count.text else name
    }

    private fun row(name: String) = rows().first { it.requireViewById<TextView>(R.id.tv_album_name).text == name }

    private fun submitAlbumName(name: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.et_album_name).setText(name)
        dialog.requireViewById<View>(R.id.fl_recharge).performClick()
        idle()
    }

    /** Long-presses an album and picks an entry (rename, delete) of the function sheet. */
    private fun longPressMenu(album: String, entry: Int) {
        row(album).performLongClick()
        val functions = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.rc_func)
        functions.measure(0, 0); functions.layout(0, 0, 1080, 400)
        functions.getChildAt(entry).performClick()
        idle()
    }

    @Test
    fun listsAlbumsWithCountsAndCreatesOnlyNewNonEmptyNames() {
        assertEquals(setOf("Trip(2)", "Home(3)"), albums().dropLast(1).toSet())
        assertEquals(app.getString(R.string.encrypt_album_new), albums().last())

        row(app.getString(R.string.encrypt_album_new)).performClick()
        submitAlbumName("   ")
        assertTrue("an empty name keeps the dialog open", ShadowDialog.getLatestDialog().isShowing)
        assertEquals(2, root.list()!!.size)

        submitAlbumName("Trip")
        assertEquals("相册名已存在", ShadowToast.getTextOfLatestToast())
        assertEquals(2, root.list()!!.size)

        submitAlbumName("Work")
        assertTrue(File(root, "Work").isDirectory)
        activity.getAlbums()
        assertTrue(albums().contains("Work(0)"))
    }

    @Test
    fun renamesAndDeletesFromTheLongPressMenu() {
        longPressMenu("Trip", 0)
        val rename = ShadowDialog.getLatestDialog()
        rename.requireViewById<EditText>(R.id.et_album_name).setText("Travel")
        rename.requireViewById<View>(R.id.btn_task).performClick()
        idle()
        assertFalse(File(root, "Trip").exists())
        assertEquals(2, File(root, "Travel").list()!!.size)
        assertTrue(albums().contains("Travel(2)"))

        longPressMenu("Travel", 1)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btn_task).performClick()
        idle()
        assertFalse(File(root, "Travel").exists())
        assertEquals(listOf("Home(3)", app.getString(R.string.encrypt_album_new)), albums())
    }

    @Test
    fun sortsBySizeAndNameKeepingTheCreateTileLast() {
        fun sort(entry: Int) {
            activity.requireViewById<View>(R.id.tv_menu).performClick()
            val menu = shadowOf(app).latestPopupWindow.contentView as ViewGroup
            menu.getChildAt(entry).performClick()
            idle()
        }
        sort(3) // size, descending
        assertEquals("大小降序", activity.requireViewById<TextView>(R.id.tv_menu).text)
        assertEquals(listOf("Home(3)", "Trip(2)", app.getString(R.string.encrypt_album_new)), albums())
        sort(1) // name, descending
        assertEquals(listOf("Trip(2)", "Home(3)", app.getString(R.string.encrypt_album_new)), albums())
        sort(0) // name, ascending
        assertEquals(listOf("Home(3)", "Trip(2)", app.getString(R.string.encrypt_album_new)), albums())
    }

    companion object {
        fun makePicture(file: File, side: Int = 8) {
            file.parentFile!!.mkdirs()
            val bitmap = android.graphics.Bitmap.createBitmap(side, side, android.graphics.Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(android.graphics.Color.rgb(side * 7 % 255, 90, 160))
            file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
