/*
 * Shows an encrypted album or folder list for one media kind, chosen by the "type" intent extra,
 * as a three-column grid with create, delete, rename and sort actions. Setup runs getViewBinding,
 * initView and initData, which set the title, build the adapter and show a notice, and onResume
 * reloads the list. Every action goes through EncryptViewModel with a success callback that calls
 * getAlbums again and a failure callback that shows a toast. All loads and sorts change the one
 * albumList in place and then notify the adapter.
 */
package com.global.tool.hidden.ui.encrypt

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityEncryptBinding
import com.global.tool.hidden.databinding.ItemEncryptAlbumBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.dialog.CreateAlbumDialog
import com.global.tool.hidden.ui.dialog.FileFuncDialog
import com.global.tool.hidden.ui.dialog.HintDialog
import com.global.tool.hidden.ui.dialog.RenameDialog
import com.global.tool.hidden.ui.window.MenuPop
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.Album

/**
 * The "type" extra is read again in each method that needs it rather than stored, so each of them
 * returns early on its own when the extra is absent.
 */
class EncryptActivity : BaseActivity() {

    /**
     * This list is handed to the adapter through setData, and getAlbums and showSortMenu change it
     * in place before calling notifyDataSetChanged.
     */
    private val albumList = ArrayList<Album>()

    /**
     * This is assigned only when the "type" extra exists; without the extra, getAlbums returns
     * before it is touched and albumList stays empty, so the sort menu never reaches it either.
     */
    private lateinit var adapter: DataAdapter<Album>

    private lateinit var binding: ActivityEncryptBinding

    /**
     * This is set in getViewBinding; every call goes through ?., so a null model would skip the
     * action silently with no callback.
     */
    var viewModel: EncryptViewModel? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        // Attaches to the base layout's flBase; binding is lateinit, so this must run before
        // initView or initData read it.
        binding = ActivityEncryptBinding.inflate(layoutInflater, baseBinding.flBase, true)
        viewModel = ViewModelProvider(this)[EncryptViewModel::class.java]
    }

    override fun initView() {
        // Album title as the default; checkStatus may replace it.
        binding.includeTitle.tvName.text = getString(R.string.encrypt_title_album)
        binding.includeTitle.ivOption.setImageResource(R.drawable.album_question)
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
        binding.includeTitle.ivOption.setOnClickListener {
            showNoticeDialog()
        }
        binding.tvMenu.setOnClickListener {
            showSortMenu()
        }
        setStatusBarLight()
    }

    override fun initData() {
        // The title is set first and the adapter is built before any list load can call
        // notifyDataSetChanged; the notice appears each time this runs.
        checkStatus()
        initAlbumList()
        showNoticeDialog()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the detail page or another screen shows current
        // counts and names.
        getAlbums()
    }

    private fun checkStatus() {
        // An unknown type value matches no branch and keeps the default album title.
        val type = intent.getStringExtra("type") ?: return
        when (type) {
            "album" ->
                binding.includeTitle.tvName.text = getString(R.string.encrypt_title_album)
            "video" ->
                binding.includeTitle.tvName.text = getString(R.string.encrypt_title_video)
            "audio" ->
                binding.includeTitle.tvName.text = getString(R.string.encrypt_title_audio)
            "doc" ->
                binding.includeTitle.tvName.text = getString(R.string.encrypt_title_doc)
        }
    }

    private fun initAlbumList() {
        val type = intent.getStringExtra("type") ?: return
        adapter = DataAdapter.Builder<Album>()
            .setLayoutId(R.layout.item_encrypt_album)
            .setData(albumList)
            .addBindView { itemView, itemData ->
                val binding = ItemEncryptAlbumBinding.bind(itemView)
                binding.tvAlbumName.text = itemData.name
                // An entry with type "new" is drawn as an add tile without a count; every other
                // entry shows its count, e.g. a count of 12 gives "(12)".
                if (itemData.type == "new") {
                    binding.ivAlbumImage.setImageResource(R.drawable.album_add)
                    binding.tvAlbumCount.visibility = View.GONE
                } else {
                    binding.ivAlbumImage.setImageResource(R.drawable.album_default_img)
                    binding.tvAlbumCount.visibility = View.VISIBLE
                    binding.tvAlbumCount.text = "(${itemData.count})"
                }
                // A tap on the add tile opens the create dialog with an empty name, and a tap on
                // any other tile opens its detail page.
                itemView.setOnClickListener {
                    if (itemData.type == "new") {
                        showCreateAlbumDialog("")
                    } else {
                        toDetailPage(itemData)
                    }
                }
                itemView.setOnLongClickListener {
                    if (itemData.type != "new") {
                        // Long press on a real album opens the action dialog, which reports a key
                        // such as "delete", "export", "move" or "rename".
                        FileFuncDialog(this, true) { fileType ->
                            when (fileType) {
                                "delete" -> {
                                    HintDialog(
                                        this,
                                        "文件删除",
                                        "将选中相册永久删除,删除后所有的数据丢失且无法恢复",
                                        false,
                                        "取消",
                                        "确定删除"
                                    ) { dialog, hintType ->
                                        dialog.cancel()
                                        when (hintType) {
                                            HintDialog.Type.Right -> {
                                                // Deletion runs only on the right-hand confirm
                                                // button, using the album name and the current type;
                                                // success reloads the grid and failure shows the
                                                // returned message.
                                                viewModel?.deleteAlbum(this,
                                                    itemData.name,
                                                    type,
                                                    {
                                                        getAlbums()
                                                    }, { msg ->
                                                        ToastUtil.show(this, msg)
                                                    })
                                            }
                                            HintDialog.Type.Left -> {}
                                        }
                                    }
                                }
                                "export" -> {
                                    HintDialog(
                                        this,
                                        "文件导出",
                                        "将选中相册恢复到手机目录里",
                                        false,
                                        "删除源文件",
                                        "保留源文件"
                                    ) { dialog, hintType ->
                                        dialog.cancel()
                                        when (hintType) {
                                            HintDialog.Type.Left -> {

                                            }
                                            HintDialog.Type.Right -> {

                                            }
                                        }
                                    }
                                }
                                "move" -> {}
                                "rename" -> {
                                    // Rename passes the old name and the new one together with the
                                    // type, and reloads the grid on success.
                                    RenameDialog(this, itemData.name) { name ->
                                        viewModel?.updateAlbum(this, itemData.name, name, type,
                                            {
                                                getAlbums()
                                            }, { msg ->
                                                ToastUtil.show(this, msg)
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Returns true for every long press, including on the add tile, so the event
                    // is consumed and the tap listener does not also fire.
                    return@setOnLongClickListener true
                }
            }
            .create()
        binding.rcAlbum.adapter = adapter
        // Three columns, so for example 7 entries fill three rows, with one tile in the last.
        binding.rcAlbum.layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * The "album" type loads albums, and every other type loads folders; both replace the whole
     * list contents before notifying.
     */
    fun getAlbums() {
        val type = intent.getStringExtra("type") ?: return
        if (type == "album") {
            viewModel?.getAlbums(this, type) { list ->
                albumList.clear()
                albumList.addAll(list)
                adapter.notifyDataSetChanged()
            }
        } else {
            viewModel?.getFolders(this, type) { list ->
                albumList.clear()
                albumList.addAll(list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun showSortMenu() {
        // The chosen entry's name becomes the menu label even when the list is empty and nothing
        // is sorted.
        val pop = MenuPop(this) { resource ->
            binding.tvMenu.text = resource.name
            // The guard keeps albumList[size - 1] from throwing on an empty list.
            if (albumList.isNotEmpty()) {
                // the last entry stays at the end and is left out of the sort
                val album = albumList[albumList.size - 1]
                albumList.remove(album)
                // An unknown sort key leaves the order as it was, and the removed last entry is
                // still put back at the end.
                when (resource.type) {
                    "name_asc" -> albumList.sortBy { bean -> bean.name }
                    "name_desc" -> albumList.sortByDescending { bean -> bean.name }
                    "size_asc" -> albumList.sortBy { bean -> bean.count }
                    "size_desc" -> albumList.sortByDescending { bean -> bean.count }
                    "date_asc" -> albumList.sortBy { bean -> bean.date }
                    "date_desc" -> albumList.sortByDescending { bean -> bean.date }
                }
                albumList.add(album)
                adapter.notifyDataSetChanged()
            }
        }
        pop.showAsDropDown(binding.tvMenu)
    }

    /**
     * defaultName fills the dialog field; it is empty for a fresh create and holds the rejected
     * name on a retry.
     */
    fun showCreateAlbumDialog(defaultName: String) {
        val type = intent.getStringExtra("type") ?: return
        CreateAlbumDialog(this, defaultName) { name ->
            viewModel?.createNewAlbum(this, name, type,
                {
                    getAlbums()
                }, { msg ->
                    ToastUtil.show(this, msg)
                    // On failure the dialog reopens with the name that was just tried, so the user
                    // can edit it rather than retype it.
                    showCreateAlbumDialog(name)
                }
            )
        }
    }

    private fun showNoticeDialog() {
        // The notice has an empty left label and the flag set to true, and both buttons only close
        // it.
        HintDialog(
            this,
            "温馨提示",
            "为了保障您的隐私，我们对文件采用了Q-DEA本地加密算法，且不会上传服务器。卸载本应用将导致您导入的文件全部丢失，请在卸载前备份您的重要资料",
            true,
            "",
            "我已了解"
        ) { dialog, type ->
            dialog.cancel()
            when (type) {
                HintDialog.Type.Left -> {}
                HintDialog.Type.Right -> {}
            }
        }
    }

    private fun toDetailPage(album: Album) {
        val intent = Intent(this, EncryptDetailActivity::class.java)
        // The whole Album goes in as an extra, which compiles only because Album is Parcelable or
        // Serializable.
        intent.putExtra("album", album)
        startActivity(intent)
    }


}
