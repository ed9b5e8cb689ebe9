/*
 * Packs files and folder trees into a zip archive, and unpacks selected entry-name prefixes back
 * into folders. compressZip prefixes each source's entries with ZipSource.name or the file's own
 * name and uses collectEntryPaths to walk folders. decompressZip maps prefixes (ZipSource.path) to
 * destination folders (ZipSource.name) and checks every output path with isInsideFolder. Both log
 * failures and return false instead of rethrowing, though compressZip can still throw while
 * creating the archive file.
 */
package space

import android.text.TextUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Stack
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object ZipUtils {

    @JvmStatic
    @Throws(IOException::class)
    fun compressZip(
        sources: ArrayList<ZipSource?>,
        zipPath: String
    ): Boolean {
        var zip: ZipOutputStream? = null
        var zipOut: FileOutputStream? = null
        var src: InputStream? = null
        // The archive file and its missing parent folders are created before the try block, so
        // failures here reach the caller as IOException rather than a false result.
        val zipFile = File(zipPath)
        if (!zipFile.exists()) {
            val parent = zipFile.parentFile
                ?: throw IOException("The ParentFile of $zipFile is null.")
            if (!parent.exists() && !parent.mkdirs()) {
                throw IOException("Zip folder " + parent.absolutePath + " can't be created.")
            }
            if (!zipFile.createNewFile()) {
                throw IOException("Zip file $zipPath can't be created.")
            }
        }
        val buffer = ByteArray(2048)
        try {
            zipOut = FileOutputStream(zipFile)
            zip = ZipOutputStream(zipOut)
            for (zipSource in sources) {
                val sourceFile = File(zipSource!!.path)
                // An empty or null name falls back to the source's own name, e.g. /data/a/logs
                // becomes the entry prefix logs.
                val outputPath = if (TextUtils.isEmpty(zipSource.name)) sourceFile.name else zipSource.name
                if (sourceFile.isFile) {
                    zip.putNextEntry(ZipEntry(outputPath!!))
                    // Closes the stream left from the previous entry first, so only one source
                    // stream is open at a time.
                    FileUtils.closeAll(src)
                    src = FileInputStream(sourceFile.absolutePath)
                    while (true) {
                        val size = src.read(buffer)
                        if (size <= 0) break
                        zip.write(buffer, 0, size)
                    }
                    continue
                }
                // Folder entries join outputPath and the relative path, e.g. source /x/logs with
                // file a/b.txt gives logs/a/b.txt; paths ending in the separator are empty folders
                // and get an entry without data.
                for (entryPath in collectEntryPaths(sourceFile)) {
                    zip.putNextEntry(ZipEntry(outputPath + File.separator + entryPath))
                    if (!entryPath.endsWith(File.separator)) {
                        FileUtils.closeAll(src)
                        src = FileInputStream(sourceFile.absolutePath + File.separator + entryPath)
                        while (true) {
                            val size = src.read(buffer)
                            if (size <= 0) break
                            zip.write(buffer, 0, size)
                        }
                    }
                }
            }
            FileUtils.closeAll(src)
            zip.closeEntry()
        } catch (e: IOException) {
            LogUtils.errorWithThrowable("FDataHelper", "Compress zip fail !!!", e)
            e.printStackTrace()
            return false
        } finally {
            FileUtils.closeAll(src)
            // The zip stream is closed before the file stream it wraps, so the archive's trailing
            // directory is written before the file closes.
            FileUtils.closeAll(zip, zipOut)
        }
        return true
    }

    /**
     * Catching Throwable also turns a null ZipSource or null name into a false result.
     */
    @JvmStatic
    fun decompressZip(sources: ArrayList<ZipSource?>, zipPath: String): Boolean {
        val buffer = ByteArray(2048)
        var zipFile: ZipFile? = null
        try {
            val sourceMap: MutableMap<String, String> = HashMap()
            for (zipSource in sources) {
                var dir: String = zipSource!!.name!!
                // A trailing separator is dropped so the joined path has one separator, e.g.
                // folder out/ with prefix p/ and entry p/a.txt gives out/a.txt.
                if (dir.endsWith(File.separator)) {
                    dir = dir.substring(0, dir.length - 1)
                }
                sourceMap[zipSource.path] = dir
            }
            zipFile = ZipFile(zipPath)
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                // HashMap iteration order is not fixed, so when prefixes overlap, which folder
                // receives an entry is not defined.
                for (key in sourceMap.keys) {
                    if (entry.name.startsWith(key)) {
                        val folder = sourceMap[key]
                        assert(folder != null)
                        val relativePath = entry.name.substring(key.length)
                        val file = File("$folder${File.separator}$relativePath")
                        // Entries whose canonical path leaves the destination folder, e.g. a
                        // relative path of ../x, are skipped and nothing is written.
                        if (!isInsideFolder(File("$folder${File.separator}"), file)) {
                            break
                        }
                        if (entry.isDirectory) {
                            if (!file.exists()) file.mkdirs()
                        } else {
                            val parent = file.parentFile
                            if (parent != null && !parent.exists()) {
                                if (!parent.exists()) parent.mkdirs()
                            }
                        }
                        // Directory entries were created above; only file entries are copied,
                        // overwriting any existing file.
                        if (!file.isDirectory) {
                            val output = FileOutputStream(file)
                            val input: InputStream = zipFile.getInputStream(entry)
                            try {
                                while (true) {
                                    val size = input.read(buffer)
                                    if (size == -1) break
                                    output.write(buffer, 0, size)
                                }
                            } finally {
                                FileUtils.closeAll(output, input)
                            }
                        }
                        // Leaving the key loop after the first matching prefix extracts each entry
                        // at most once.
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable("FDataHelper", "Decompression zip fail !!!", e)
            e.printStackTrace()
            return false
        } finally {
            FileUtils.closeAll(zipFile)
        }
        return true
    }

    /**
     * Canonical paths resolve .. and symbolic links, so out/../x fails while out/sub/x and out
     * itself pass; the appended separator keeps out2/x from matching base out.
     */
    private fun isInsideFolder(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        val filePath = file.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath == basePath || filePath.startsWith(prefix)
    }

    /** Lists paths relative to [rootFolder]; empty directories end with the separator. */
    @JvmStatic
    fun collectEntryPaths(rootFolder: File): ArrayList<String> {
        val entryPaths = ArrayList<String>()
        // A plain file yields just its own name.
        if (rootFolder.isFile) {
            entryPaths.add(rootFolder.name)
            return entryPaths
        }
        // Depth-first walk with an explicit stack, so output order follows stack pops rather than
        // listing order.
        val stack = Stack<File>()
        if (rootFolder.isDirectory) {
            val files = rootFolder.listFiles()
            if (files != null) {
                for (f in files) stack.push(f)
            }
            while (!stack.isEmpty()) {
                val f = stack.pop()
                if (f.isFile) {
                    entryPaths.add(
                        f.absolutePath
                            .substring(rootFolder.absolutePath.length + 1)
                    )
                } else if (f.isDirectory) {
                    val files = f.listFiles()
                    // listFiles returns null when a folder cannot be listed; such folders are
                    // recorded as empty, like folders with no children.
                    if (files != null && files.isNotEmpty()) {
                        for (child in files) stack.push(child)
                    } else {
                        entryPaths.add(
                            f.absolutePath.substring(
                                rootFolder.absolutePath.length + 1
                            ) + File.separator
                        )
                    }
                }
            }
        }
        return entryPaths
    }

    /**
     * When compressing, path is the file or folder to read and name is the entry prefix; when
     * decompressing, path is the entry-name prefix and name is the destination folder.
     */
    class ZipSource @JvmOverloads constructor(val path: String, var name: String? = null)
}
