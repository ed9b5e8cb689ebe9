/*
 * Manages per-type private folders under context.getExternalFilesDir(type), which act as albums:
 * it lists, creates, renames and deletes them, and copies files into them. Listing methods turn
 * each entry under a type's root into an Album or a FileWithType and pass the result to a
 * callback; album lists end with an extra "new" entry. Import methods copy a source into an album
 * under an md5-based name, record the copy with DBManager and can remove the original. MMKV flags
 * make sure a default folder is created only until one attempt succeeds. Each method that builds a
 * path returns without calling any callback when getExternalFilesDir returns null.
 */
package com.global.tool.hidden.ui.encrypt

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import com.global.tool.hidden.R
import com.global.tool.hidden.manager.FileManager
import com.global.tool.hidden.ui.media.MediaViewModel
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.FileUtil
import com.global.tool.hidden.util.JLog
import com.ql.recovery.bean.Album
import com.ql.recovery.bean.FileWithType
import com.ql.recovery.callback.FileCallback
import com.ql.recovery.callback.ScanCallback
import com.ql.recovery.model.DBManager
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.concurrent.thread

class EncryptViewModel : ViewModel(), CoroutineScope by MainScope() {

    /**
     * Holds the "create_default_album" and "create_default_<type>" flags. Once a flag is true, an
     * empty root no longer gets a default folder.
     */
    private val mmkvStore = MMKV.defaultMMKV()

    override fun onCleared() {
        super.onCleared()
        // Cancels the MainScope so that coroutines started by launch in importFileToAlbum stop
        // together with the ViewModel.
        cancel()
    }

    /**
     * Builds the album list for a type's root and passes it to res on the calling thread. Both
     * branches append a "new" entry with an empty path and date 0 as the last item, so res never
     * gets an empty list. For example, a root with two folders gives three items, and the third is
     * the "new" entry.
     */
    fun getAlbums(context: Context, type: String, res: (List<Album>) -> Unit) {
        val rootDir = context.getExternalFilesDir(type) ?: return
        val albums = ArrayList<Album>()
        val list = FileUtil.getFileList(rootDir.absolutePath)
        // On an empty root, the first call creates the default folder and puts it at index 0.
        // Later calls, or calls after a failed create, return only the "new" entry.
        if (list.isNullOrEmpty()) {
            val createDefaultAlbum = mmkvStore.decodeBool("create_default_album", false)
            // The flag is written only after createFolder succeeds, so a failed create is tried
            // again on the next call with an empty root.
            if (!createDefaultAlbum) {
                val album = rootDir.absolutePath + File.separator +
                        context.getString(R.string.encrypt_album_default)
                if (FileUtil.createFolder(album)) {
                    // The default Album gets an empty albumPath and the caller's type. Albums
                    // built from existing entries get their real path and type "album".
                    File(album).let { folder ->
                        Album(
                            name = context.getString(R.string.encrypt_album_default),
                            albumPath = "",
                            imageCount = 0,
                            date = folder.lastModified(),
                            type = type
                        ).apply {
                            albums.add(0, this)
                            mmkvStore.encode("create_default_album", true)
                        }
                    }
                }
            }

            albums.add(
                Album(
                    name = context.getString(R.string.encrypt_album_new),
                    albumPath = "",
                    type = "new",
                    imageCount = 0,
                    date = 0
                )
            )
            res(albums)
        } else {
            list.forEach {
                // Each album shows the count FileUtil.getFileCount returns for its own folder.
                val imageCount = FileUtil.getFileCount(it.absolutePath)
                val album = Album(
                    type = "album",
                    albumPath = it.absolutePath,
                    name = it.name,
                    imageCount = imageCount,
                    date = it.lastModified()
                )
                albums.add(album)
            }
            val newAlbum = Album(
                name = context.getString(R.string.encrypt_album_new),
                albumPath = "",
                type = "new",
                imageCount = 0,
                date = 0
            )
            albums.add(newAlbum)
            res(albums)
        }
    }

    /**
     * Works like getAlbums but is meant for the audio, video and doc roots. The flag key includes
     * the type, for example "create_default_audio". Existing entries keep the caller's type
     * instead of "album", and the placeholder uses the folder-create label.
     */
    fun getFolders(context: Context, type: String, res: (List<Album>) -> Unit) {
        val rootDir = context.getExternalFilesDir(type) ?: return
        val albums = ArrayList<Album>()
        val list = FileUtil.getFileList(rootDir.absolutePath)
        if (list.isNullOrEmpty()) {
            val createDefaultAlbum = mmkvStore.decodeBool("create_default_$type", false)
            if (!createDefaultAlbum) {
                var album = rootDir.absolutePath + File.separator
                // For any type other than audio, video or doc the suffix is empty. In that case
                // name is null and no default Album is added, but the flag is still written when
                // createFolder returned true.
                album += when (type) {
                    "audio" -> context.getString(R.string.encrypt_audio_default)
                    "video" -> context.getString(R.string.encrypt_video_default)
                    "doc" -> context.getString(R.string.encrypt_doc_default)
                    else -> ""
                }
                if (FileUtil.createFolder(album)) {
                    File(album).let { folder ->
                        val name: String? = when (type) {
                            "audio" -> context.getString(R.string.encrypt_audio_default)
                            "video" -> context.getString(R.string.encrypt_video_default)
                            "doc" -> context.getString(R.string.encrypt_doc_default)
                            else -> null
                        }
                        if (name != null) {
                            Album(
                                name = name,
                                albumPath = "",
                                imageCount = 0,
                                date = folder.lastModified(),
                                type = type
                            ).apply {
                                albums.add(0, this)
                            }
                        }
                        mmkvStore.encode("create_default_$type", true)
                    }
                }
            }

            albums.add(
                Album(
                    name = context.getString(R.string.encrypt_folder_create),
                    albumPath = "",
                    type = "new",
                    imageCount = 0,
                    date = 0
                )
            )
            res(albums)
        } else {
            list.forEach {
                val imageCount = FileUtil.getFileCount(it.absolutePath)
                val album = Album(
                    type = type,
                    albumPath = it.absolutePath,
                    name = it.name,
                    imageCount = imageCount,
                    date = it.lastModified()
                )
                albums.add(album)
            }
            val newAlbum = Album(
                name = context.getString(R.string.encrypt_folder_create),
                albumPath = "",
                type = "new",
                imageCount = 0,
                date = 0
            )
            albums.add(newAlbum)
            res(albums)
        }
    }

    /**
     * Lists the files in one album folder, inserts each one into DBManager as it goes, then passes
     * the whole list to res. Type codes start as "1" for an image and "2" otherwise. An audio
     * extension overrides this with "3", and a doc extension overrides it with "4". Later checks
     * win, so "a.mp3" that is not an image goes from "2" to "3".
     */
    fun getFilesFromAlbum(
        context: Context,
        name: String,
        type: String,
        res: (List<FileWithType>) -> Unit
    ) {
        val cacheDir = context.getExternalFilesDir(type) ?: return
        val albumPath = cacheDir.absolutePath + File.separator + name
        val files = FileUtil.getFileList(albumPath)
        val list = ArrayList<FileWithType>()
        files.forEach {
            var mType = if (FileUtil.isImage(context, it.absolutePath)) {
                "1"
            } else {
                "2"
            }

            if (isAudioFile(it.absolutePath)) {
                mType = "3"
            }

            if (isDocFile(it.absolutePath)) {
                mType = "4"
            }

            val item = FileWithType(
                0,
                it.name,
                it.absolutePath,
                name,
                it.length(),
                it.lastModified(),
                mType
            )
            list.add(item)
            DBManager.insert(context, item)
        }

        res(list)
    }

    /**
     * Passes each audio file FileManager reports to res as it arrives. onFailed and onSuccess both
     * end in success(), so the caller sees the same signal either way and the error text is not
     * passed on.
     */
    fun getAudioFromStorage(context: Context, res: (FileWithType) -> Unit, success: () -> Unit) {
        FileManager.get(context).getAudios(context, object : ScanCallback {
            override fun onProgress(total: Int, file: FileWithType) {
                res(file)
            }

            override fun onFailed(error: String) {
                success()
            }

            override fun onSuccess() {
                success()
            }
        })
    }

    /**
     * Same shape as getAudioFromStorage, but for documents: each file goes to res, and either
     * outcome ends in success().
     */
    fun getDocFromStorage(context: Context, res: (FileWithType) -> Unit, success: () -> Unit) {
        FileManager.get(context).getDocs(context, object : ScanCallback {
            override fun onProgress(total: Int, file: FileWithType) {
                res(file)
            }

            override fun onFailed(error: String) {
                success()
            }

            override fun onSuccess() {
                success()
            }

        })
    }

    fun createNewAlbum(
        context: Context,
        name: String,
        type: String,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        val cacheDir = context.getExternalFilesDir(type) ?: return
        // name is appended exactly as given, so it names a folder directly under the type's root.
        val album = cacheDir.absolutePath + File.separator + name
        val folder = File(album)
        // An existing folder with this name is reported through failed. Otherwise success or
        // failed reports the result of createFolder.
        if (!folder.exists()) {
            if (FileUtil.createFolder(album)) {
                success()
            } else {
                failed("相册创建失败")
            }
        } else {
            failed("相册名已存在")
        }
    }

    /**
     * Builds the folder path the same way createNewAlbum does. Only a missing folder reaches
     * failed. When the folder exists, success follows the deleteFile call directly.
     */
    fun deleteAlbum(
        context: Context,
        name: String,
        type: String,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        val cacheDir = context.getExternalFilesDir(type) ?: return
        val album = cacheDir.absolutePath + File.separator + name
        JLog.d("path path = $album")
        val folder = File(album)
        if (folder.exists()) {
            FileUtil.deleteFile(album)
            success()
        } else {
            failed("相册不存在")
        }
    }

    /**
     * Skips paths that no longer exist and calls success once after the loop. This body never
     * calls failed.
     */
    fun deleteFiles(
        list: List<FileWithType>,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        list.forEach {
            val path = it.path
            if (File(path).exists()) {
                FileUtil.deleteFile(path)
            }
        }
        success()
    }

    /**
     * Runs on a new background thread, so progress and success are called on that thread and not
     * on the main thread. For each item, the source is deleted and progress is reported only after
     * its copy succeeds. A failed copy leaves the source in place and reports nothing. success is
     * called once, after copyFile has been called for every item.
     */
    fun moveFiles(
        context: Context,
        type: String,
        albumName: String,
        list: List<FileWithType>,
        progress: (FileWithType) -> Unit,
        success: () -> Unit
    ) {
        val rootDir = context.getExternalFilesDir(type) ?: return
        val albumPath = rootDir.absolutePath + File.separator + albumName
        JLog.d("albumPath = $albumPath")
        JLog.d("list = $list")
        thread {
            list.forEach {
                // Inside the callback, it still refers to the list item, because onSuccess names
                // its own parameter path.
                FileUtil.copyFile(it.path, albumPath, it.name, object : FileCallback {
                    override fun onSuccess(path: String) {
                        FileUtil.deleteFile(it.path)
                        progress(it)
                    }

                    override fun onFailed(error: String) {

                    }
                })
            }
            success()
        }

    }

    /**
     * Both names resolve under the same type root. The result depends only on whether originName
     * exists, checked before FileUtil.renameTo is called.
     */
    fun updateAlbum(
        context: Context,
        originName: String,
        name: String,
        type: String,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        val cacheDir = context.getExternalFilesDir(type) ?: return
        val originPath = cacheDir.absolutePath + File.separator + originName
        val newPath = cacheDir.absolutePath + File.separator + name

        val folder = File(originPath)
        if (folder.exists()) {
            FileUtil.renameTo(originPath, newPath)
            success()
        } else {
            failed("相册不存在")
        }
    }

    /**
     * The new name is kept in the file's own folder, found at the last "/" in path. For example,
     * "/a/b/x.jpg" renamed to "y.jpg" becomes "/a/b/y.jpg". path must contain "/", because a
     * lastIndexOf of -1 would make substring throw.
     */
    fun updateFile(path: String, name: String, success: () -> Unit, failed: (String) -> Unit) {
        val oldFile = File(path)
        if (oldFile.exists()) {
            val lastSlash = path.lastIndexOf("/")
            val folder = path.substring(0, lastSlash)
            val newPath = folder + File.separator + name
            JLog.d("orginPath = $path")
            JLog.d("newPath = $newPath")
            FileUtil.renameTo(path, newPath)
            success()
        } else {
            failed("文件不存在")
        }
    }

    /**
     * Deletes the MediaStore video rows whose _data column equals filePath and logs how many rows
     * were removed.
     */
    fun deleteMediaFile(context: Context, uri: Uri, filePath: String) {
        val deleteCount =
            context.contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "_data= ?",
                arrayOf(filePath)
            )
        JLog.d("delete is $deleteCount")
    }

    /**
     * Copies one file into the album under the md5 of its name plus its extension, for example
     * md5Encode("IMG_1.jpg") + ".jpg". On success, callbacks run in this order: success gets the
     * entry, then the document at uri is deleted if delete is true, then the entry goes into
     * DBManager. Nothing happens if the source is missing or the copy fails.
     */
    fun importFileToAlbum(
        context: Context,
        uri: Uri,
        albumName: String,
        type: String,
        file: File,
        fileType: String,
        delete: Boolean,
        success: (FileWithType) -> Unit
    ) {
        val cacheDir = context.getExternalFilesDir(type) ?: return
        val path = cacheDir.absolutePath + File.separator + albumName
        val sourceFile = File(file.path)
        val originName = sourceFile.name
        var md5Name: String = AppUtil.md5Encode(originName)
        // contains(".") also matches a leading dot, so ".nomedia" gets the whole name appended as
        // its suffix. The list overload below skips that case.
        if (originName.contains(".")) {
            md5Name += originName.substring(originName.lastIndexOf("."))
        }
        if (sourceFile.exists()) {
            FileUtil.copyFile(file.path, path, md5Name, object : FileCallback {
                // This path parameter, the copied file's location, shadows the album folder path.
                // Size and date still come from the source file.
                override fun onSuccess(path: String) {
                    val mFile = FileWithType(
                        0,
                        md5Name,
                        path,
                        albumName,
                        file.length(),
                        file.lastModified(),
                        fileType
                    )
                    success(mFile)
                    if (delete) {
                        DocumentsContract.deleteDocument(context.contentResolver, uri)
                    }
                    DBManager.insert(context, mFile)
                }

                override fun onFailed(error: String) {
                }
            })
        }
    }


    /**
     * Imports a list of files with the same md5 naming. Each copy keeps the source entry's size,
     * date, type and from values and gets the copied path. fileAppended is called before the
     * DBManager insert.
     */
    fun importFileToAlbum(
        context: Context,
        mediaModel: MediaViewModel,
        albumName: String,
        type: String,
        list: List<FileWithType>,
        deleteOriginalFile: Boolean,
        fileAppended: (FileWithType) -> Unit
    ) {
        val cacheDir = context.getExternalFilesDir(type) ?: return
        val path = cacheDir.absolutePath + File.separator + albumName
        list.forEach {
            val sourceFile = File(it.path)
            var md5Name: String = AppUtil.md5Encode(sourceFile.name)
            val originName = sourceFile.name
            val lastIndexOf = originName.lastIndexOf(".")
            // The check is lastIndexOf > 0, so a name such as ".abc" (index 0) gets no suffix,
            // while "a.b.jpg" gets ".jpg".
            if (lastIndexOf > 0) {
                md5Name += originName.substring(lastIndexOf)
            }
            if (sourceFile.exists()) {
                FileUtil.copyFile(it.path, path, md5Name, object : FileCallback {
                    override fun onSuccess(path: String) {
                        val newFile = File(path)
                        val mFile = FileWithType(
                            0,
                            md5Name,
                            newFile.path,
                            albumName,
                            it.size,
                            it.date,
                            it.type,
                            it.from
                        )
                        fileAppended(mFile)
                        DBManager.insert(context, mFile)
                        // The original is deleted only after its copy succeeds. The lookup and
                        // delete run in their own coroutine on MainScope.
                        if (deleteOriginalFile) {
                            // Inside launch, it is still the list item, so the query runs on the
                            // source path. Inside the queryImage lambda, it becomes the query's
                            // result, and that result is what deleteImage receives.
                            launch {
                                mediaModel.queryImage(it.path) {
                                    JLog.d("image = $it")
                                    mediaModel.deleteImage(it)
                                }
                            }
                        }
                    }

                    override fun onFailed(error: String) {
                    }
                })
            }
        }
    }


    /**
     * Matches by a case-sensitive suffix, so "SONG.MP3" is not treated as audio.
     */
    fun isAudioFile(filePath: String): Boolean {
        return filePath.endsWith(".amr")
                || filePath.endsWith(".mp3")
                || filePath.endsWith(".wav")
                || filePath.endsWith(".aac")
                || filePath.endsWith(".flac")
                || filePath.endsWith(".aiff")
                || filePath.endsWith("pcm")

    }

    /**
     * Also case-sensitive. Archives, xml, psd and db files count as documents here, so
     * getFilesFromAlbum gives them type "4".
     */
    fun isDocFile(filePath: String): Boolean {
        return filePath.endsWith(".txt")
                || filePath.endsWith(".pdf")
                || filePath.endsWith(".csv")
                || filePath.endsWith(".xls")
                || filePath.endsWith(".xlsx")
                || filePath.endsWith(".doc")
                || filePath.endsWith(".docx")
                || filePath.endsWith(".ppt")
                || filePath.endsWith(".pptx")
                || filePath.endsWith(".rtf")
                || filePath.endsWith(".zip")
                || filePath.endsWith(".rar")
                || filePath.endsWith(".xml")
                || filePath.endsWith(".psd")
                || filePath.endsWith(".tar")
                || filePath.endsWith(".db")
    }

}
