package com.ql.recovery.model

import android.content.Context

import com.global.tool.hidden.util.FileUtil
import com.ql.recovery.bean.FileWithType
import com.ql.recovery.callback.FileCallback
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The vault's file records: DBManager over the app's own AppDatabase, with files on disk. The
 * database is a process-wide singleton, so each test uses its own album names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DBManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var root: File

    @Before
    fun setUp() {
        MMKV.initialize(context) // as BaseApp does; Config reads MMKV
        root = context.getExternalFilesDir("album")!!
    }

    private fun file(album: String, name: String, bytes: Int, date: Long): FileWithType {
        val f = File(File(root, album).apply { mkdirs() }, name)
        f.writeBytes(ByteArray(bytes))
        return FileWithType(0, name, f.absolutePath, album, f.length(), date, "1")
    }

    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1)
        var result: T? = null
        call { result = it; latch.countDown() }
        latch.await(10, TimeUnit.SECONDS)
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** DBManager.insert returns before its thread writes: wait until the album holds n rows. */
    private fun awaitRows(album: String, n: Int, check: (List<FileWithType>) -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            val rows = await<List<FileWithType>> { DBManager.find(context, album, it) }
            if (rows.size == n && check(rows)) return
            Thread.sleep(20)
        }
        throw AssertionError("album $album never held $n rows")
    }

    private fun sorted(album: String, type: String) =
        await<List<FileWithType>> { DBManager.sort(context, album, type, it) }.map { it.name }

    @Test
    fun insertUpsertsByAlbumAndPathAndSortOrdersTheAlbum() {
        val b = file("A", "b.jpg", 30, 100)
        DBManager.insert(context, file("A", "a.jpg", 20, 300))
        DBManager.insert(context, b)
        DBManager.insert(context, file("Other", "c.jpg", 1, 1))
        awaitRows("A", 2)
        // the same album and path again overwrites the row instead of adding one
        File(b.path).writeBytes(ByteArray(5))
        DBManager.insert(context, b.copy(size = 5))
        awaitRows("A", 2) { rows -> rows.first { it.name == "b.jpg" }.size == 5L }

        assertEquals(listOf("a.jpg", "b.jpg"), sorted("A", "name_asc"))
        assertEquals(listOf("b.jpg", "a.jpg"), sorted("A", "name_desc"))
        assertEquals(listOf("a.jpg", "b.jpg"), sorted("A", "size_desc"))
        assertEquals(listOf("b.jpg", "a.jpg"), sorted("A", "size_asc"))
        assertEquals(listOf("a.jpg", "b.jpg"), sorted("A", "date_desc"))
        val found = await<FileWithType?> { DBManager.find(context, "A", b.path, it) }
        assertEquals(5L, found!!.size)
    }

    @Test
    fun movedFileLeavesTheOldAlbumAndIsListedInTheNewOne() {
        val keep = file("Summer", "keep.jpg", 10, 1)
        val move = file("Summer", "move.jpg", 20, 2)
        DBManager.insert(context, keep)
        DBManager.insert(context, move)
        awaitRows("Summer", 2)

        // the move as the vault does it: copy into the other album, delete the source, record it
        val target = File(root, "Winter").absolutePath
        FileUtil.copyFile(move.path, target, move.name, object : FileCallback {
            override fun onSuccess(path: String) {
                FileUtil.deleteFile(move.path)
                DBManager.insert(context, move.copy(path = path, album_name = "Winter"))
            }

            override fun onFailed(error: String) = throw AssertionError(error)
        })
        awaitRows("Winter", 1)

        assertEquals(listOf("keep.jpg"), sorted("Summer", "name_asc"))
        assertEquals(listOf("move.jpg"), sorted("Winter", "name_asc"))
    }
}
