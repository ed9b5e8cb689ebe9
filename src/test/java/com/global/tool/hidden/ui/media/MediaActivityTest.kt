package com.global.tool.hidden.ui.media

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.global.tool.hidden.R
import com.global.tool.hidden.ui.encrypt.EncryptViewModel
import com.global.tool.hidden.util.FileUtil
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
import java.io.File

/**
 * The picker of pictures and videos and its view model, over a small media store of files the
 * test makes (the store answers like MediaStore.Files: _id, _data, media_type; a delete removes
 * the file).
 */
@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {

    class TestMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection ?: arrayOf("_id", "_data", "media_type"))
            files.forEachIndexed { i, file ->
                val id = (i + 1).toLong()
                val wanted = uri.lastPathSegment?.toLongOrNull()?.let { it == id }
                    ?: (selection?.startsWith("_data") != true || args!![0] == file.path)
                if (wanted && file.exists()) cursor.addRow((projection ?: arrayOf("_id", "_data", "media_type")).map {
                    when (it) { "_id" -> id; "_data" -> file.path; else -> if (file.extension == "mp4") 3 else 1 }
                })
            }
            return cursor
        }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) =
            if (files[uri.lastPathSegment!!.toInt() - 1].delete()) 1 else 0
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MMKV.initialize(app)
        val camera = File(FileUtil.getSDPath(app), "DCIM/Camera").apply { mkdirs() }
        files = listOf("p1.png", "p2.png", "v1.mp4").map { File(camera, it).apply { writeBytes(ByteArray(32 + it.length)) } }
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
    }

    @Test
    fun answersWithTheChosenItemsOnceReadingIsAllowed() {
        var activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.permission_rationale_view).visibility)

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()
        val gallery = activity.requireViewById<RecyclerView>(R.id.gallery)
        // the media query runs on the IO dispatcher: wait for its answer on the main looper
        val deadline = System.currentTimeMillis() + 5000
        do { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        while (gallery.adapter!!.itemCount < 3 && System.currentTimeMillis() < deadline)
        gallery.measure(0, 0); gallery.layout(0, 0, 1080, 1920)
        assertEquals(3, gallery.childCount)
        gallery.getChildAt(0).performClick()
        gallery.getChildAt(2).performClick()
        activity.requireViewById<View>(R.id.photo_album).performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val clip = shadowOf(activity).resultIntent.clipData!!
        val paths = (0 until clip.itemCount).map { FileUtil.getRealPathFromUri(app, clip.getItemAt(it).uri) }
        assertEquals(listOf(files[0].path, files[2].path), paths)
        assertEquals(clip.getItemAt(0).uri, shadowOf(activity).resultIntent.data)
    }

    @Test
    fun importDeletesTheOriginalsThroughTheMediaStore() {
        val album = File(app.getExternalFilesDir("album"), "Trip")
        val picked = files.take(2).map { com.ql.recovery.bean.FileWithType(0, it.name, it.path, "Camera", it.length(), it.lastModified(), "1") }
        val imported = ArrayList<String>()
        EncryptViewModel().importFileToAlbum(app, MediaViewModel(app), "Trip", "album", picked, true) { imported.add(it.path) }
        assertEquals(2, imported.size)
        assertTrue(imported.all { File(it).parentFile == album })
        val end = System.currentTimeMillis() + 5000
        while (files.take(2).any { it.exists() } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertFalse(files[0].exists() || files[1].exists())
        assertTrue(files[2].exists())
    }

    companion object {
        var files: List<File> = emptyList()
    }
}
