/*
 * Copies files and deletes directory trees, with helpers that close streams quietly. Both copy
 * methods close their streams in a finally block through closeQuietly or closeAll, so an error
 * while closing never hides the copy's own exception. deleteDir, deleteChild and the File
 * extension all pass their work to deleteRecursively.
 */
package space

import android.content.Context
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/** File helpers of the engine. */
object FileUtils {

/**
 * Overwrites file with the bytes of the asset named in the literal below, reading 1024 bytes at a
 * time.
 */
@Throws(IOException::class)
fun copyAsset(context: Context, file: File) {
    val assets = context.resources.assets
    var open: InputStream? = null
    var fileOutputStream: FileOutputStream? = null
    try {
        open = assets.open("apache")
        fileOutputStream = FileOutputStream(file)
        val bArr = ByteArray(1024)
        while (true) {
            val read = open.read(bArr)
            // A read of -1 means end of stream, and the loop also stops on 0; the return inside
            // try still runs the finally block.
            if (read <= 0) {
                return
            }
            fileOutputStream.write(bArr, 0, read)
        }
    } finally {
        closeAll(open, fileOutputStream)
    }
}

/**
 * Returns how many entries were actually removed: a directory holding two files gives 3 when all
 * deletes succeed, and entries that fail are simply not counted.
 */
fun deleteRecursively(file: File): Int {
    var deletedFileCount = 0

    if (file.isDirectory) {
        var shouldRecurse = true
        try {
            // Do not descend into symbolic links.
            val fileToCheck = if (file.parent == null) {
                file
            } else {
                // Only the parent is made canonical and the entry is then rebuilt by name, so the
                // final component stays unresolved and a link there makes the canonical and
                // absolute paths differ.
                val parent = file.parentFile
                val fileInParent = parent.canonicalFile
                File(fileInParent, file.name)
            }
            // When this is false the entry is a link, so only the link itself is deleted and the
            // contents of its target are left alone.
            shouldRecurse = fileToCheck.canonicalFile == fileToCheck.absoluteFile
        } catch (e: Exception) {
            // For any exception assume the directory is not a symbolic link.
        }

        if (shouldRecurse) {
            // list() returns null on an I/O error; then no children are removed and the delete
            // below fails on the non-empty directory.
            file.list()?.let { files ->
                for (file2 in files) {
                    deletedFileCount += deleteRecursively(File(file, file2))
                }
            }
        }
    }

    // Runs after the children are gone, because a directory can only be deleted once it is empty.
    if (file.delete()) {
        deletedFileCount++
    }

    return deletedFileCount
}

@Throws(IOException::class)
fun copyFile(sourceLocation: File, targetLocation: File) {
    var input: FileInputStream? = null
    var output: FileOutputStream? = null
    try {
        input = FileInputStream(sourceLocation)
        output = FileOutputStream(targetLocation)

        val inChannel = input.channel
        val outChannel = output.channel

        val buffer = ByteBuffer.allocate(1024)
        while (true) {
            buffer.clear()
            val size = inChannel.read(buffer)
            if (size == -1) break
            // These two calls act like flip(), so exactly the bytes just read are written.
            buffer.limit(buffer.position())
            buffer.position(0)
            outChannel.write(buffer)
        }
    } finally {
        closeQuietly(input)
        closeQuietly(output)
    }
}

/**
 * A null argument does nothing, and any exception from close is swallowed.
 */
fun closeQuietly(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: Exception) {
        // Ignore exceptions during close
    }
}

/**
 * Closes every argument in turn, even when an earlier close fails.
 */
fun closeAll(vararg closeables: Closeable?) {
    for (closeable in closeables) closeQuietly(closeable)
}

fun deleteDir(file: File): Int = deleteRecursively(file)

/** Deletes the entry name of dir, with all it holds. */
fun deleteChild(dir: File, name: String): Int = deleteRecursively(File(dir, name))
}

fun File.deleteChild(name: String): Int = FileUtils.deleteChild(this, name)
