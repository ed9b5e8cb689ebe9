/*
 * Manages media and documents for the app: it picks images and videos through the Album library,
 * scans chat resource folders on shared storage for voice recordings and documents, copies files
 * into a backup folder, and opens files in other apps. The companion's get builds the single
 * instance and, on every call, recomputes localPath and backupPath and creates the backup folder
 * if it is missing. All scanning and exporting reads those two shared paths, so get must have run
 * first. Scan results go to a ScanCallback one file at a time and are also stored through
 * DBManager.
 */
package com.global.tool.hidden.manager

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.global.tool.hidden.util.FileUtil
import com.global.tool.hidden.util.JLog
import com.ql.recovery.bean.FileStatus
import com.ql.recovery.bean.FileWithType
import com.ql.recovery.callback.FCallback
import com.ql.recovery.callback.FileCallback
import com.ql.recovery.callback.ScanCallback
import com.ql.recovery.config.Config
import com.ql.recovery.model.DBManager
import com.yanzhenjie.album.Album
import java.io.File
import kotlin.concurrent.thread

/**
 * The constructor is private, so get is the only way to obtain an instance, and the storage paths
 * are always set before any method can run.
 */
class FileManager private constructor() {


    companion object {
        /**
         * Volatile makes the instance written inside the synchronized block visible to threads
         * that pass the first null check without locking.
         */
        @Volatile
        private var instance: FileManager? = null
        private var localPath = ""


        fun get(c: Context): FileManager {
            if (instance == null) {
                synchronized(FileManager::class) {
                    if (instance == null) {
                        instance = FileManager()
                    }
                }
            }
            // This runs on every get call, not only the first, so the shared paths follow whatever
            // FileUtil.getSDPath returns for the latest Context.
            localPath = FileUtil.getSDPath(c)
            // The backup folder is the storage root plus Config.EXPORT_PATH; both exportFile
            // overloads skip all work when it does not exist.
            backupPath = localPath + Config.EXPORT_PATH
            if (File(backupPath).exists().not()) {
                FileUtil.createFolder(backupPath)
            }
            return instance!!
        }

        /**
         * This is shared by every caller and changes on each get, so an export already running
         * reads the value in place when its thread checks it.
         */
        private var backupPath = ""
    }


    /**
     * 从相册多选图片、视频
     */
    fun getImageOrVideoFromAlbum(context: Context, res: (List<FileWithType>) -> Unit) {
        // Mixed image and video picker that allows up to 9 items; the lambda gets one FileWithType
        // per selected item, in the order Album returns them.
        Album.album(context)
            .multipleChoice()
            .camera(false)
            .columnCount(4)
            .selectCount(9)
            .filterSize(null)//文件大小，默认不过滤
            .filterMimeType(null)//文件格式，默认不过滤
            .afterFilterVisibility(true)//过滤后是否显示，true显示，false不显示
            .camera(true)
            .onResult {
                // Size and modification time are read from disk here. File.length() and
                // lastModified() return 0 for a path that no longer exists, so such an entry is
                // still added, with zeros.
                val list = ArrayList<FileWithType>()
                for (i in it.indices) {
                    val path = it[i].path
                    val bucket = it[i].bucketName
                    val type = it[i].mediaType
                    val thumbPath = it[i].thumbPath
                    JLog.d("path = $path")
                    JLog.d("bucket = $bucket")
                    JLog.d("type = $type")
                    JLog.d("thumbPath = $thumbPath")
                    val file = File(path)
                    // The id is always 0, and the type is Album's mediaType turned into a string;
                    // exportFile later compares that string with "1" to choose the ".jpg"
                    // extension.
                    list.add(FileWithType(0, file.name, path, bucket, file.length(), file.lastModified(), type.toString()))
                }
                res(list)
            }
            .start()
    }

    /**
     * 从相册选择图片
     */
    fun getImageFromAlbum(context: Context, res: (List<FileWithType>) -> Unit) {
        // Image-only picker with the same mapping to FileWithType as the mixed picker, but with a
        // limit of 6 items.
        Album.image(context)
            .multipleChoice()
            .camera(false)
            .columnCount(4)
            .selectCount(6)
            .filterSize(null)//文件大小，默认不过滤
            .filterMimeType(null)//文件格式，默认不过滤
            .afterFilterVisibility(true)//过滤后是否显示，true显示，false不显示
            .onResult {
                val list = ArrayList<FileWithType>()
                for (i in it.indices) {
                    val path = it[i].path
                    val bucket = it[i].bucketName
                    val type = it[i].mediaType
                    JLog.d("path = $path")
                    JLog.d("bucket = $bucket")
                    JLog.d("type = $type")
                    val file = File(path)
                    val name = file.name
                    list.add(FileWithType(0, name, path, bucket, file.length(), file.lastModified(), type.toString()))
                }
                res(list)
            }
            .start()
    }

    /**
     * 从相册选择视频
     */
    fun getVideoFromAlbum(context: Context, res: (List<FileWithType>) -> Unit) {
        // Video-only picker that also allows 6 items and builds each entry the same way.
        Album.video(context)
            .multipleChoice()
            .camera(false)
            .columnCount(4)
            .selectCount(6)
            .filterSize(null)//文件大小，默认不过滤
            .filterMimeType(null)//文件格式，默认不过滤
            .afterFilterVisibility(true)//过滤后是否显示，true显示，false不显示
            .onResult {
                val list = ArrayList<FileWithType>()
                for (i in it.indices) {
                    val path = it[i].path
                    val bucket = it[i].bucketName
                    val type = it[i].mediaType
                    JLog.d("path = $path")
                    JLog.d("bucket = $bucket")
                    JLog.d("type = $type")
                    val file = File(path)
                    val name = file.name
                    list.add(FileWithType(0, name, path, bucket, file.length(), file.lastModified(), type.toString()))
                }
                res(list)
            }
            .start()
    }

    /**
     * 相册预览多选图片,
     */
    fun reviewInGallery(context: Context, imageList: List<String>, currentPosition: Int) {
        // The cast needs imageList to be an ArrayList at runtime, or it throws ClassCastException;
        // the empty onResult means the preview returns nothing to the caller.
        Album.gallery(context) // Preview.
            .checkable(false) // Whether user can check the media.
            .checkedList(imageList as ArrayList<String>) // The original selection result.
            .currentPosition(currentPosition) // First display position.
            .onResult {
            }
            .start()
    }

    /**
     * 录音扫描
     */
    fun getAudios(mContext: Context, callback: ScanCallback) {
        // Both resource roots end in "MicroMsg/", so a child folder name can be joined on
        // directly.
        val path1 = localPath + Config.WX_RESOURCE_PATH + "MicroMsg/"
        val path2 = localPath + Config.WX_HIGH_VERSION_PATH + "MicroMsg/"
        val paths = ArrayList<String>()
        paths.add(path1)
        paths.add(path2)
        val list = ArrayList<FileWithType>()
        for (item in paths) {
            val folders = FileUtil.getChildFolders(item)
            for (child in folders) {
                // Only child folders whose name is exactly 32 characters long are searched; their
                // voice files are read from the "voice2" subfolder.
                if (child.name.length == 32) { //微信储存录音的文件夹为一串32位的编码
                    FileUtil.getVoiceFiles(item + child.name + "/voice2/", object : FCallback {
                        override fun onFailed(step: Enum<FileStatus>, message: String) {
                        }

                        override fun onProgress(step: Enum<FileStatus>, file: File) {
                            // The name is lowercased before matching, so "MSG_1.AMR" and
                            // "msg_1.amr" both count, and any name that does not start with "msg_"
                            // or end in ".amr" is skipped.
                            val name = file.name.lowercase()
                            val path = file.path.toString()
                            if (name.startsWith("msg_") && name.endsWith(".amr")) {
                                val obj = FileWithType(
                                    0,
                                    file.name,
                                    path,
                                    "",
                                    file.length(),
                                    file.lastModified(),
                                    "audio"
                                )
                                // Each match is sent to the caller as soon as it is found and then
                                // written to the database. The 0 passed as the first argument
                                // never changes.
                                callback.onProgress(0, obj)
                                // 保存到数据库
                                DBManager.insert(mContext, obj)
                                list.add(obj)
                            }
                        }

                        override fun onSuccess(step: Enum<FileStatus>) {
                        }

                    })
                }
            }
        }
        // The list is used only to choose between success and failure. The choice happens after
        // every folder call has returned, so only files reported during those calls are counted.
        if (list.size > 0) {
            // 所有文件扫描完成
            callback.onSuccess()
        } else {
            callback.onFailed("没有找到音频文件")
        }
    }

    /**
     * 文档扫描
     */
    fun getDocs(mContext: Context, callback: ScanCallback) {
        // 扫描sdcard
        val downloadPath = localPath + Config.WX_DOWNLOAD_PATH
        // This one list collects matches from all three sources below; the final result depends
        // only on whether it is empty.
        val list = ArrayList<FileWithType>()
        // The first source takes every file searchDocs reports under the download path, with no
        // extension filter.
        FileUtil.searchDocs(downloadPath, object : FCallback {

            override fun onProgress(step: Enum<FileStatus>, file: File) {
                val item = FileWithType(
                    0,
                    file.name,
                    file.path,
                    "",
                    file.length(),
                    file.lastModified(),
                    "doc"
                )
                callback.onProgress(0, item)
                // 保存到数据库
                DBManager.insert(mContext, item)
                list.add(item)
            }

            override fun onFailed(step: Enum<FileStatus>, message: String) {
            }

            override fun onSuccess(step: Enum<FileStatus>) {
            }
        })

        // The second and third sources repeat for each of the two resource roots: filtered scans
        // of the 32-character folders, then the unfiltered Download subfolder.
        val path1 = localPath + Config.WX_RESOURCE_PATH + "MicroMsg/"
        val path2 = localPath + Config.WX_HIGH_VERSION_PATH + "MicroMsg/"
        val paths = java.util.ArrayList<String>()
        paths.add(path1)
        paths.add(path2)
        for (item in paths) {
            // 扫描微信目录
            val folders = FileUtil.getChildFolders(item)
            for (child in folders) {
                if (child.name.length == 32) { //微信储存文档的文件夹为一串32位的编码
                    FileUtil.searchDocs(item + child.name, object : FCallback {
                        override fun onProgress(step: Enum<FileStatus>, file: File) {
                            val name = file.name
                            // The extension check is case-sensitive: "a.pdf" is kept, while
                            // "A.PDF" or "a.Pdf" is skipped. A name with none of the listed
                            // endings is ignored.
                            if (
                                (name.endsWith(".txt") || name.endsWith(".pdf")
                                        || name.endsWith(".csv")) || (name.endsWith(".xls") || name.endsWith(
                                    ".xlsx"
                                )
                                        || name.endsWith(".doc") || name.endsWith(".docx")) || (name.endsWith(
                                    ".ppt"
                                ) || name.endsWith(".pptx")
                                        || name.endsWith(".rtf")) || (name.endsWith(".zip") || name.endsWith(
                                    ".rar"
                                )
                                        || name.endsWith(".xml")) || (name.endsWith(".psd") || name.endsWith(
                                    ".tar"
                                )
                                        || name.endsWith(".db"))
                            ) {
                                val obj = FileWithType(
                                    0,
                                    file.name,
                                    file.path,
                                    "",
                                    file.length(),
                                    file.lastModified(),
                                    "doc"
                                )
                                callback.onProgress(0, obj)
                                // 保存到数据库
                                DBManager.insert(mContext, obj)
                                list.add(obj)
                            }

                        }

                        override fun onFailed(step: Enum<FileStatus>, message: String) {
                        }

                        override fun onSuccess(step: Enum<FileStatus>) {
                        }

                    })
                }
            }
            // 扫描微信Download目录
            FileUtil.searchDocs(item + "/Download/", object : FCallback {
                // Unlike the 32-character folders, every file reported from the Download subfolder
                // is kept whatever its extension.
                override fun onProgress(step: Enum<FileStatus>, file: File) {
                    val obj = FileWithType(
                        0,
                        file.name,
                        file.path,
                        "",
                        file.length(),
                        file.lastModified(),
                        "doc"
                    )
                    callback.onProgress(0, obj)
                    // 保存到数据库
                    DBManager.insert(mContext, obj)
                    list.add(obj)
                }

                override fun onFailed(step: Enum<FileStatus>, message: String) {
                }

                override fun onSuccess(step: Enum<FileStatus>) {
                }
            })
        }
        // The failure message goes out only when none of the three sources gave a single file; any
        // one match anywhere leads to onSuccess.
        if (list.isEmpty()) {
            callback.onFailed("没有找到文档文件")
        } else {
            callback.onSuccess()
        }
    }

    /**
     * 导出单文件
     */
    fun exportFile(file: FileWithType, isDelete: Boolean, progress: (Int) -> Unit) {
        // The method returns right away, and the copy runs on a new thread. If the backup folder
        // is missing, nothing is copied and progress is never called.
        thread {
            // 备份文件夹存在时才导出
            if (File(backupPath).exists()) {
                // A name that already has an extension is kept as it is. Otherwise ".jpg" is
                // appended for type "1" and ".mp4" for every other type.
                val name = if (file.name.contains('.')) file.name else if (file.type == "1") "${file.name}.jpg" else "${file.name}.mp4"
                // The file is copied into backupPath under the name worked out above. For example,
                // a file named "IMG01" with type "1" becomes "IMG01.jpg", and the same name with
                // type "3" becomes "IMG01.mp4".
                FileUtil.copyFile(
                    file.path,
                    backupPath,
                    name,
                    object : FileCallback {
                        override fun onSuccess(filePath: String) {
                            // 导出后删除源文件
                            if (isDelete) FileUtil.deleteFile(file.path)
                            progress(100)
                        }

                        override fun onFailed(message: String) {
                        }
                    })
            }
        }
    }

    /**
     * 导出多文件
     */
    fun exportFile(
        fileList: List<FileWithType>,
        isDelete: Boolean,
        progress: (FileWithType) -> Unit,
        success: (String) -> Unit
    ) {
        // The whole batch runs on one new thread. If the backup folder is missing, neither
        // progress nor success is called.
        thread {
            // 备份文件夹存在时才导出
            if (File(backupPath).exists()) {
                // This overload passes no target name, so the name each copy gets is decided
                // inside FileUtil.copyFile.
                for (file in fileList) {
                    FileUtil.copyFile(
                        file.path,
                        backupPath,
                        object : FileCallback {
                            // The source is deleted only after its copy reports success, so a copy
                            // that fails leaves the original in place. progress then receives the
                            // same FileWithType.
                            override fun onSuccess(filePath: String) {
                                // 导出后删除源文件
                                if (isDelete) FileUtil.deleteFile(file.path)
                                progress(file)
                            }

                            override fun onFailed(message: String) {
                            }
                        })
                }
                // 所有文件导出完成
                success(backupPath)
            }
        }
    }

    /**
     * 使用原生应用打开
     */
    fun openFileInNative(context: Context, fileName: String, type: String) {
        // FLAG_ACTIVITY_NEW_TASK allows the activity to start from a Context that is not an
        // Activity, such as the application context.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // API 23 and below get a plain file URI. From API 24, file URIs shared with other apps are
        // blocked, so a content URI is built instead.
        if (Build.VERSION.SDK_INT <= 23) {
            // 适配7.0以下机型
            val uri = Uri.fromFile(File(fileName))
            intent.setDataAndType(uri, "application/$type")
        } else {
            val file = File(fileName)
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared in the manifest; getUriForFile throws IllegalArgumentException for a file
            // outside the provider's configured paths.
            val uriForFile = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file
            )
            intent.setDataAndType(uriForFile, "application/$type")
        }
        // The MIME type is "application/" plus type, so type "pdf" gives "application/pdf". If no
        // app can handle it, the exception is logged and nothing else happens.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            JLog.i("Activity was not found for intent, $intent")
        }
    }

}
