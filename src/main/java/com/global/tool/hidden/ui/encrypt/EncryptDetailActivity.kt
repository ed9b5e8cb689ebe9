/*
 * Shows the files of one album, passed in the intent as the "album" extra, in a three-column grid,
 * and runs delete, export, rename and move on the files the user selects. imageList holds the
 * grid's rows and checkList the selected ones, and each row's isCheck flag must match its
 * checkList membership. Whether checkList is empty decides what a tap does and whether the import
 * button or the function bar is shown. Imports start from a picker, return through
 * onActivityResult (request 4097 for audio and doc albums, 4098 otherwise), pass a keep-or-delete
 * HintDialog and end in a viewModel import call. Every method reads the album from the intent
 * again and stops quietly if it is missing.
 */
package com.global.tool.hidden.ui.encrypt

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityEncryptDetailBinding
import com.global.tool.hidden.databinding.ItemFileFunctionBinding
import com.global.tool.hidden.manager.AppManager
import com.global.tool.hidden.manager.FileManager
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.dialog.HintDialog
import com.global.tool.hidden.ui.dialog.MoveDialog
import com.global.tool.hidden.ui.dialog.RenameDialog
import com.global.tool.hidden.ui.dialog.WaitingDialog
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.media.MediaActivity
import com.global.tool.hidden.ui.media.MediaViewModel
import com.global.tool.hidden.ui.mine.VideoPreviewActivity
import com.global.tool.hidden.ui.pay.PayActivity
import com.global.tool.hidden.ui.window.MenuPop
import com.global.tool.hidden.util.DoubleUtils
import com.global.tool.hidden.util.FileUtil
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.OpenFileUtil
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.Album
import com.ql.recovery.bean.FileWithType
import com.ql.recovery.bean.Resource
import com.ql.recovery.manager.PayManager
import com.ql.recovery.model.DBManager
import java.io.File

class EncryptDetailActivity : BaseActivity() {

    /**
     * Registered in initData; its callback only logs the chosen URI and does not import anything.
     */
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    private val mediaModel: MediaViewModel by viewModels()
    /**
     * Returns the activity-scoped MediaViewModel. On the JVM this getter is named mediaViewModel.
     */
    @JvmName("mediaViewModel") fun getMediaModel(): MediaViewModel = mediaModel

    lateinit var binding: ActivityEncryptDetailBinding
    /**
     * Created in getViewBinding. Every use goes through ?., so any call made while it is null is
     * skipped without an error.
     */
    var viewModel: EncryptViewModel? = null
    private var waitingDialog: WaitingDialog? = null
    private var thread: Thread? = null

    /**
     * The list given to the file adapter. getImageFromAlbum refills it in place, so the adapter
     * must be notified after each change.
     */
    val imageList = arrayListOf<FileWithType>()
    /**
     * The files currently selected. Each entry also has isCheck set, and the two must be changed
     * together or the grid and the function bar will disagree.
     */
    val checkList = arrayListOf<FileWithType>()

    lateinit var adapter: DataAdapter<FileWithType>

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // The page layout is inflated into the base layout's flBase container and attached there.
        this.binding = ActivityEncryptDetailBinding.inflate(layoutInflater, baseBinding.flBase, true)
        viewModel = ViewModelProvider(this)[EncryptViewModel::class.java]
    }

    override fun initView() {
        setStatusBarLight()
        binding.includeTitle.ivOption.setImageResource(R.drawable.album_question)
        binding.includeTitle.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.includeTitle.ivOption.setOnClickListener {
            showNoticeDialog()
        }
        binding.tvMenu.setOnClickListener {
            showSortMenu()
        }
        binding.ivImport.setOnClickListener {
            // Import first passes the permission check, which is given ImportAlbumAction bound to
            // this activity.
            checkReadAndWritePermissions(ImportAlbumAction(this))
        }
        binding.tvChooseAll.setOnClickListener {
            selectAllOrNot()
        }
    }

    /**
     * initImageList must run before getImageFromAlbum, because the load callback calls
     * notifyDataSetChanged on the lateinit adapter that initImageList creates.
     */
    override fun initData() {
        waitingDialog = WaitingDialog(this)
        checkStatus()
        initImageList()
        getImageFromAlbum()
        loadFunctions()

        // When the media model posts an IntentSender, it is launched with
        // DELETE_PERMISSION_REQUEST. A RESULT_OK answer then reaches onActivityResult, which calls
        // deletePendingImage. Null values are ignored.
        mediaModel.permissionNeededForDelete.observe(this) { intentSender ->
            intentSender?.let {
                startIntentSenderForResult(
                    it, DELETE_PERMISSION_REQUEST, null,
                    0, 0, 0, null
                )
            }
        }

        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                JLog.d("Selected URI: $uri")
            } else {
                JLog.d("No media selected")
            }
        }
    }

    private fun checkStatus() {
        // Without an album extra, the title keeps its layout default.
        val album = intent.getParcelableExtra<Album>("album") ?: return
        binding.includeTitle.tvName.text = album.name
    }

    /**
     * If the intent has no album, this returns before adapter is assigned, and later uses of
     * adapter would then fail as uninitialized.
     */
    private fun initImageList() {
        val album = intent.getParcelableExtra<Album>("album") ?: return
        adapter =
            DataAdapter.Builder<FileWithType>().setLayoutId(R.layout.item_encrypt_file)
                .setData(imageList).addBindView { itemView, itemData, i, payloads ->
                    ImageListItemBinder(album, this)(itemView, itemData, i, payloads)
                    // With nothing selected, a tap opens the file: video albums go to the in-app
                    // preview, and every other type goes to the system opener. Once something is
                    // selected, a tap toggles that row instead. For example, with two rows
                    // checked, tapping one of them leaves one row checked and the bar stays
                    // visible. Tapping the last one empties checkList, and checkFileStatus then
                    // brings back the import button.
                    itemView.setOnClickListener {
                        if (checkList.isEmpty()) {
                            if (album.type == "video") {
                                previewVideo(itemData)
                            } else {
                                openFileInSystemTools(itemData)
                            }
                        } else {
                            itemData.isCheck = !itemData.isCheck
                            if (itemData.isCheck) checkList.add(itemData) else checkList.remove(itemData)
                            adapter.notifyDataSetChanged()
                            checkFileStatus()
                        }
                    }
                }.create()
        binding.rcAlbum.adapter = adapter
        // The file grid uses three columns.
        binding.rcAlbum.layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * The view model's callback replaces the whole list with the album's files. The empty-state
     * view is shown only when the result has no items.
     */
    fun getImageFromAlbum() {
        val album = intent.getParcelableExtra<Album>("album") ?: return
        viewModel?.getFilesFromAlbum(this, album.name, album.type) {
            imageList.clear()
            imageList.addAll(it)
            adapter.notifyDataSetChanged()
            if (it.isEmpty()) {
                binding.includeNoData.root.visibility = View.VISIBLE
            } else {
                binding.includeNoData.root.visibility = View.GONE
            }
        }
    }

    private fun showSortMenu() {
        val album = intent.getParcelableExtra<Album>("album") ?: return
        // The menu item supplies both the label shown on tvMenu and the sort type passed to
        // DBManager.
        val pop = MenuPop(this) {
            binding.tvMenu.text = it.name
            // The album's stored rows come back in the chosen order; only the files listed now are
            // kept (rows outlive deleted, moved and renamed files), on the UI thread.
            DBManager.sort(this@EncryptDetailActivity, album.name, it.type) { list ->
                runOnUiThread { SortedListHandler(this)(list.filter { row -> imageList.any { it.path == row.path } }) }
            }
        }
        pop.showAsDropDown(binding.tvMenu)
    }

    private fun showNoticeDialog() {
        // The notice's button events are handled by NoticeDialogTypeHandler.
        HintDialog(
            this, "温馨提示", "为了保障您的隐私，我们对文件采用了Q-DEA本地加密算法，且不会上传服务器。" +
                    "卸载本应用将导致您导入的文件全部丢失，请在卸载前备份您的重要资料", true,
            "", "我已了解", NoticeDialogTypeHandler
        )
    }

    fun importImageOrVideoFromAlbum() {
        val album = intent.getParcelableExtra<Album>("album") ?: return
        // The first callback sends the user to the login page. The trailing callback picks the
        // import route from the album type.
        PayManager.get().checkPay({
            toLoginPage()
        }) {
            // Audio and doc albums use the system document picker, whose result arrives as request
            // 4097. Every other album type opens MediaActivity, which answers as request 4098.
            if (album.type == "audio" || album.type == "doc") {
                chooseFile()
            } else {
                chooseImageOrVideo()
            }
        }
    }

    private fun loadFunctions() {
        val data = AppManager.getFileFunctionList(false)
        // This local adapter drives the function bar and is separate from the file-grid adapter
        // field.
        val adapter = DataAdapter.Builder<Resource>().setLayoutId(R.layout.item_file_function)
            .setData(data).addBindView { it, itemData ->
                val itemBinding = ItemFileFunctionBinding.bind(it)
                itemBinding.itemIcon.setImageResource(itemData.icon)
                itemBinding.itemName.text = itemData.name
                it.setOnClickListener {
                    // Taps do nothing while no file is selected. Otherwise the action runs through
                    // checkPay, with ResourceStatusHandler receiving the chosen item.
                    if (checkList.isEmpty()) return@setOnClickListener
                    PayManager.get().checkPay(null, { toLoginPage() }, ResourceStatusHandler(this, itemData))
                }
            }.create()
        binding.rcFunc.adapter = adapter
        // The function bar uses four columns. It is shown only while checkList is non-empty.
        binding.rcFunc.layoutManager = GridLayoutManager(this, 4)
        adapter.notifyDataSetChanged()
    }

    /**
     * The action is chosen by its type string. An unknown type matches no branch and does nothing.
     * Each branch works on the data list it is given, not directly on checkList.
     */
    fun doTask(type: String, data: List<FileWithType>) {
        val album = intent.getParcelableExtra<Album>("album") ?: return
        when (type) {
            "delete" -> {
                HintDialog(
                    this, "文件删除", "将选中文件永久删除,删除后" +
                            "所有的数据丢失且无法恢复", false, "取消", "确定删除"
                ) { dialog, hintType ->
                    dialog.cancel()
                    when (hintType) {
                        // Only the Right button, which confirms the deletion, deletes anything.
                        // After success the selection is cleared before the refresh runs. Failure
                        // messages go to TaskMessageToast.
                        HintDialog.Type.Right -> {
                            viewModel?.deleteFiles(data, {
                                checkList.clear()
                                RefreshAfterTaskAction(this)()
                            }, TaskMessageToast(this))
                        }

                        else -> {

                        }
                    }
                }
            }

            "export" -> {
                // Export runs only after the read/write permission check passes.
                checkReadAndWritePermissions {
                    FileManager.get(this)
                        .exportFile(data, false, DoTaskNoOpFileAction, DoTaskSavedPathToast(this))
                }
            }

            "rename" -> {
                // Renaming works on exactly one file. Two or more selected files produce a toast
                // and stop here.
                if (data.size > 1) {
                    ToastUtil.showShort(this, "无法同时给多个文件命名")
                    return
                }
                // The dialog opens with the current name filled in. The file is updated by its
                // path, and success and failure each have their own toast.
                RenameDialog(this, data[0].name) {
                    viewModel?.updateFile(data[0].path, it, RenameSuccessToast(this), RenameMessageToast(this))
                }
            }

            "move" -> {
                // This local type hides the type parameter. Here it holds the album's media type,
                // so only folders of the same type are offered as targets.
                val type = album.type
                AppManager.getAlbumFolderList(this, type) {
                    MoveDialog(this, it, MoveFilesToAlbum(this, album))
                }
            }
        }
    }

    /**
     * This acts as a toggle based on whether anything is selected, not on whether everything is.
     * With five files and two of them checked, one tap clears both and returns to import mode
     * instead of selecting the other three.
     */
    private fun selectAllOrNot() {
        if (imageList.isEmpty()) return
        if (checkList.isEmpty()) {
            for (item in imageList) {
                item.isCheck = true
            }
            // addAll cannot create duplicates here, because this branch runs only when checkList
            // is empty.
            checkList.addAll(imageList)
            adapter.notifyDataSetChanged()
            binding.tvChooseAll.text = "取消全选"
            binding.ivImport.visibility = View.GONE
            binding.rcFunc.visibility = View.VISIBLE
        } else {
            for (item in imageList) {
                item.isCheck = false
            }
            checkList.clear()
            adapter.notifyDataSetChanged()
            binding.tvChooseAll.text = "全选"
            binding.ivImport.visibility = View.VISIBLE
            binding.rcFunc.visibility = View.GONE
        }
    }

    /**
     * Sets the import button, the function bar and the select-all label from checkList. These are
     * the same two states that selectAllOrNot sets directly.
     */
    fun checkFileStatus() {
        if (checkList.isNotEmpty()) {
            binding.ivImport.visibility = View.GONE
            binding.rcFunc.visibility = View.VISIBLE
            binding.tvChooseAll.text = "取消全选"
        } else {
            binding.ivImport.visibility = View.VISIBLE
            binding.rcFunc.visibility = View.GONE
            binding.tvChooseAll.text = "全选"
        }
    }

    private fun chooseImageOrVideo() {
        val intent = Intent()
        intent.setClass(this, MediaActivity::class.java)
        // Request 4098 is handled in onActivityResult, which reads the chosen items from clipData
        // or data.
        startActivityForResult(intent, 4098)
    }

    fun chooseFile() {
        val intent = Intent()
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Any MIME type can be picked here. Whether the file is audio or a document is checked
        // only after it returns, through isAudioFile or isDocFile.
        intent.type = "*/*"
        startActivityForResult(intent, 4097)
    }

    fun openFileInSystemTools(fileWithType: FileWithType) {
        val file = File(fileWithType.path)
        // A path that no longer exists on disk is ignored without any message.
        if (file.exists()) {
            OpenFileUtil.openFileByPath(this, file.absolutePath)
        }
    }

    fun previewVideo(fileWithType: FileWithType) {
        val intent = Intent(this, VideoPreviewActivity::class.java)
        // The preview screen receives the file path under the "video" key.
        intent.putExtra("video", fileWithType.path)
        startActivity(intent)
    }

    fun toStorePage() {
        // Taps arriving in quick succession are ignored, so only one store page opens.
        if (!DoubleUtils.isFastDoubleClick()) {
            startActivity(Intent(this, PayActivity::class.java))
        }
    }

    private fun toLoginPage() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onStop() {
        super.onStop()
        thread?.interrupt()
    }

    /**
     * Requests 4097 and 4098 are accepted whenever data is non-null, whatever the resultCode. Only
     * the delete request checks for RESULT_OK.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /**
         * 选择音频和文档的
         */
        if (requestCode == 4097 && data != null) {
            val uri = data.data
            if (uri != null) {
                JLog.d("uri = $uri")
                JLog.d("uri path = ${uri.path}")
                // The file is built from the resolved path, while the original uri is also passed
                // on to the import. If no real path can be resolved, the result is dropped.
                val realPath = FileUtil.getRealPathFromUri(this, uri)
                JLog.d("realPath = $realPath")
                if (realPath == null) return

                val album = intent.getParcelableExtra<Album>("album") ?: return
                val file = File(realPath)
                val type = album.type

                // Only doc and audio albums are handled here. A result for any other album type is
                // ignored.
                when (type) {
                    "doc" -> {
                        // The check fails only on a false result, so a null viewModel skips
                        // validation and the dialog still opens.
                        if (viewModel?.isDocFile(realPath) == false) {
                            ToastUtil.showShort(this, "不是有效的文档格式")
                            return
                        }

                        HintDialog(
                            this, "文件导入", "将选中照片导入到文件夹，选择删除源文件才会彻底隐藏，" +
                                    "用户只能通过app查看", false, "删除源文件", "保留源文件"
                        ) { dialog, hintType ->
                            dialog.cancel()
                            when (hintType) {
                                // Left, labeled as deleting the source, passes true. Right,
                                // labeled as keeping it, passes false. Each choice has its own
                                // appender for the result.
                                HintDialog.Type.Left -> {
                                    viewModel?.importFileToAlbum(
                                        this,
                                        uri,
                                        album.name,
                                        album.type,
                                        file,
                                        "4",
                                        true,
                                        ResultFileAppenderOne(this)
                                    )
                                }

                                HintDialog.Type.Right -> {
                                    viewModel?.importFileToAlbum(
                                        this,
                                        uri,
                                        album.name,
                                        album.type,
                                        file,
                                        "4",
                                        false,
                                        ResultFileAppenderTwo(this)
                                    )
                                }

                                else -> {

                                }
                            }
                        }
                    }

                    "audio" -> {
                        if (viewModel?.isAudioFile(realPath) == false) {
                            ToastUtil.showShort(this, "不是有效的音频格式")
                            return
                        }

                        HintDialog(
                            this, "文件导入", "将选中照片导入到文件夹，选择删除源文件才会彻底隐藏，" +
                                    "用户只能通过app查看", false, "删除源文件", "保留源文件"
                        ) { dialog, hintType ->
                            dialog.cancel()
                            when (hintType) {
                                HintDialog.Type.Left -> {
                                    // "3" is passed here and "4" in the doc branch.
                                    viewModel?.importFileToAlbum(
                                        this,
                                        uri,
                                        album.name,
                                        album.type,
                                        file,
                                        "3",
                                        true,
                                        ResultFileAppenderThree(this)
                                    )
                                }

                                HintDialog.Type.Right -> {
                                    viewModel?.importFileToAlbum(
                                        this,
                                        uri,
                                        album.name,
                                        album.type,
                                        file,
                                        "3",
                                        false,
                                        ResultFileAppenderFour(this)
                                    )
                                }

                                else -> {

                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * 选择image和video的
         */
        if (requestCode == 4098 && data != null) {
            val album = intent.getParcelableExtra<Album>("album") ?: return
            // MediaActivity answers with the first chosen item in data and all of them in clipData.
            val clip = data.clipData
            // With clipData, every item is taken, so three picked items give three URIs. Without
            // it, only data.data is used, and a null value gives an empty list.
            val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
            // URIs whose real path cannot be resolved are dropped, so the list can be shorter than
            // the selection.
            val list = uris.mapNotNull { uri ->
                JLog.d("Selected URI: $uri")
                FileUtil.getRealPathFromUri(this, uri)?.let { File(it) }
            }.map {
                // New rows have id 0, take their size and modification time from the file on disk,
                // and are typed "1" when FileUtil treats the path as an image and "2" otherwise.
                FileWithType(0, it.name, it.path, album.name, it.length(), it.lastModified(), if (FileUtil.isImage(this, it.path)) "1" else "2")
            }
            // The import starts once the user has chosen to keep or delete the originals.
            if (list.isNotEmpty()) ImportConfirmDialog(this, album)(list)
        }

        if (resultCode == Activity.RESULT_OK && requestCode == DELETE_PERMISSION_REQUEST) {
            // Reached only when the user grants the system deletion request launched by the
            // permissionNeededForDelete observer.
            mediaModel.deletePendingImage()
        }
    }

    companion object {
        /**
         * The request code that is both sent with the deletion IntentSender and matched in
         * onActivityResult.
         */
        const val DELETE_PERMISSION_REQUEST = 0x1033
    }
}
