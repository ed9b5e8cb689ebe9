package com.global.tool.hidden.util

import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.ql.recovery.bean.FileStatus
import com.ql.recovery.callback.FCallback
import com.ql.recovery.callback.FileCallback
import java.io.File
import java.net.URLConnection

object FileUtil {

    /**
     * The root of the shared storage, without a trailing slash (Config paths begin with one); the
     * app's files dir when no shared storage is mounted.
     */
    fun getSDPath(context: Context): String {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            context.filesDir.absolutePath
        }
    }

    /**
     * True when the folder exists afterwards, whether it was made now or already there.
     */
    fun createFolder(path: String): Boolean {
        val folder = File(path)
        return folder.isDirectory || folder.mkdirs()
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    fun deleteFile(path: String): Boolean {
        return File(path).deleteRecursively()
    }

    fun renameTo(originPath: String, newPath: String): Boolean {
        return File(originPath).renameTo(File(newPath))
    }

    /**
     * The entries of a folder (files and folders); empty when it is missing or not a folder.
     */
    fun getFileList(path: String): List<File> {
        return File(path).listFiles()?.toList() ?: emptyList()
    }

    fun getChildFolders(path: String): List<File> {
        return getFileList(path).filter { it.isDirectory }
    }

    /**
     * The number of files directly in the folder; sub-folders are not counted.
     */
    fun getFileCount(path: String): Int {
        return getFileList(path).count { it.isFile }
    }

    /**
     * Copies the file into destDir (made when missing) under the source's own name.
     */
    fun copyFile(originPath: String, destDir: String, callback: FileCallback) {
        copyFile(originPath, destDir, File(originPath).name, callback)
    }

    /**
     * Copies the file into destDir (made when missing) as name, replacing a file of that name;
     * onSuccess gets the new path.
     */
    fun copyFile(originPath: String, destDir: String, name: String, callback: FileCallback) {
        val source = File(originPath)
        if (!source.isFile) {
            callback.onFailed("文件不存在")
            return
        }
        if (!createFolder(destDir)) {
            callback.onFailed("无法创建文件夹")
            return
        }
        val target = File(destDir, name)
        try {
            source.copyTo(target, overwrite = true)
        } catch (e: Exception) {
            callback.onFailed(e.toString())
            return
        }
        callback.onSuccess(target.absolutePath)
    }

    /**
     * Judged by the file's extension, so a vault copy (hashed name with the original suffix) is
     * judged like its source.
     */
    fun isImage(context: Context, path: String): Boolean {
        val extension = path.substringAfterLast('.', "").lowercase()
        if (extension.isEmpty()) return false
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: URLConnection.guessContentTypeFromName(path)
        return mimeType?.startsWith("image/") == true
    }

    /**
     * Every file under the folder, sub-folders included, goes to onProgress; then onSuccess, or
     * onFailed when the folder does not exist.
     */
    fun getVoiceFiles(path: String, callback: FCallback) {
        walk(path, callback)
    }

    /**
     * Every file under the folder, sub-folders included and unfiltered, goes to onProgress; then
     * onSuccess, or onFailed when the folder does not exist.
     */
    fun searchDocs(path: String, callback: FCallback) {
        walk(path, callback)
    }

    private fun walk(path: String, callback: FCallback) {
        val folder = File(path)
        if (!folder.isDirectory) {
            callback.onFailed(FileStatus.SCAN, "文件夹不存在")
            return
        }
        folder.walkTopDown().filter { it.isFile }.forEach { callback.onProgress(FileStatus.SCAN, it) }
        callback.onSuccess(FileStatus.SCAN)
    }

    /**
     * The APK paths (base and splits) of an installed package; null when it is not installed.
     */
    fun getApkFromInstalledApplications(context: Context, pkg: String): List<String>? {
        val info = try {
            context.packageManager.getApplicationInfo(pkg, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val paths = ArrayList<String>()
        info.sourceDir?.let { paths.add(it) }
        info.splitSourceDirs?.let { paths.addAll(it) }
        return paths
    }

    /**
     * The file path behind a picked Uri: file Uris, shared-storage and media documents, and content
     * Uris with a _data column; null when it cannot be told.
     */
    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":", limit = 2)
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    if (split.size == 2 && split[0].equals("primary", ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().absolutePath + "/" + split[1]
                    }
                    return null
                }
                "com.android.providers.media.documents" -> {
                    if (split.size != 2) return null
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    return queryData(context, contentUri, "_id = ?", arrayOf(split[1]))
                }
                "com.android.providers.downloads.documents" -> {
                    if (split.size == 2 && split[0] == "raw") return split[1]
                    val id = docId.toLongOrNull() ?: return null
                    return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id), null, null)
                }
            }
            return null
        }
        if (uri.scheme == "content") return queryData(context, uri, null, null)
        return null
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        return try {
            context.contentResolver.query(uri, arrayOf("_data"), selection, args, null)?.use { cursor ->
                val index = cursor.getColumnIndex("_data")
                if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
