/*
 * Shows a grid of installable apps grouped under section headers, with a side index for jumping to
 * a section and a text box for filtering, and lets the user add a chosen app through a repository
 * either as a copy or hidden from an APK. The view model supplies the index labels and the app
 * entries, which land in appList for display and in searchList as the full set that searches
 * filter from. Tapping an app runs permission, user and agreement checks, then an install check,
 * then a choice dialog whose result starts a background install. A successful install records the
 * package's mode in local storage, signals a handler and closes the screen.
 */
package com.global.tool.hidden.ui.app

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityAppListBinding
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ItemAppContentBinding
import com.global.tool.hidden.databinding.ItemAppTitleBinding
import com.global.tool.hidden.databinding.ItemSearchBinding
import com.global.tool.hidden.mapping.OpenApkDocument
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.dialog.ModelDialog
import com.global.tool.hidden.ui.dialog.WaitingDialog
import com.global.tool.hidden.ui.mine.AgreementActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.BoxRepository
import com.global.tool.hidden.util.FileUtil
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.ToastUtil
import com.permissionx.guolindev.PermissionX
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.adapter.MutableDataAdapter
import com.ql.recovery.bean.BoxInstallBean
import com.ql.recovery.bean.ExpRes
import com.ql.recovery.config.Config
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.concurrent.thread

class AppListActivity : BaseActivity() {
    private lateinit var binding: ActivityAppListBinding
    internal var viewModel: AppListViewModel? = null

    /**
     * The list the grid shows, which searches rewrite in place; the adapter's view type and span
     * lookups both index into it, so it must match what the adapter was last told.
     */
    private val appList = ArrayList<ExpRes>()
    /**
     * The full app set kept apart from appList, so a search can always filter from everything, not
     * from the previous result.
     */
    private val searchList = ArrayList<ExpRes>()
    private val indexList = ArrayList<String>()

    private var adapter: MutableDataAdapter<ExpRes>? = null
    internal var waitingDialog: WaitingDialog? = null

    /**
     * Receives the APK document the user picks; nothing happens if the picker returns null,
     * otherwise the login check supplies the user whose id the view model installs under.
     */
    private val openDocument: ActivityResultLauncher<Unit> = registerForActivityResult(OpenApkDocument()) { uri ->
        uri?.let { data ->
            checkLogin {
                viewModel?.installApk(this, it.id, data)
            }
        }
    }

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityAppListBinding.inflate(layoutInflater, baseBinding.flBase, true)
        // Keyed to this activity, so the same AppListViewModel instance is returned if the
        // activity is recreated.
        viewModel = ViewModelProvider(this)[AppListViewModel::class.java]
    }

    override fun initView() {
        setStatusBarLight()
        binding.includeTitle.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.includeTitle.ivOption.setOnClickListener {
            addAppFromFile()
        }
    }

    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.app_title)
        binding.includeTitle.ivOption.setImageResource(R.drawable.tjyy_tj)
        // Created before loadAppRecommend, which shows it while the app list loads.
        waitingDialog = WaitingDialog(this)
        initIndexList()
        loadAppRecommend()
        initSearch()
        if (Config.CHANNEL_ID == 7 || Config.CHANNEL_ID == 10) {
            //隐藏提示
            binding.tvTryHint.visibility = View.GONE
        }
    }

    private fun initIndexList() {
        val indexAdapter = DataAdapter.Builder<String>().setLayoutId(
            R.layout.item_index
        ).setData(indexList).addBindView { itemView, itemData ->
            val viewBinding = ItemSearchBinding.bind(itemView)
            viewBinding.tvIndexName.text = itemData
            itemView.setOnClickListener {
                // Jumps to the first entry whose name or index equals the tapped label, which puts
                // the section header at the top because the offset is 0.
                appList.find { expRes ->
                    expRes.name == itemData || expRes.index == itemData
                }?.let { expRes ->
                    val index: Int = appList.indexOf(expRes)
                    if (index != -1) {
                        (binding.rcApp.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            index, 0
                        )
                    }
                }
            }
        }.create()
        binding.rcIndex.adapter = indexAdapter
        binding.rcIndex.layoutManager = LinearLayoutManager(this@AppListActivity)
        // Skipped if the view model is null, leaving the index column empty.
        viewModel?.run {
            indexList.addAll(getIndexList())
            indexAdapter.notifyItemRangeChanged(0, indexList.size)
        }
    }

    private fun loadAppRecommend() {
        val screenWidth = AppUtil.getScreenWidth(this@AppListActivity)
        adapter = MutableDataAdapter.Builder<ExpRes>().setLayoutId(
                R.layout.item_app_title, R.layout.item_app_content
            ).setViewType {
                // Picks the layout by the entry's type string; "index" and "content" are bound in
                // that order to the title and content layouts given above.
                appList[it].type
            }.addBindType(
                "index", "content"
            ).setData(appList).addBindView { itemView, itemData ->
                when (itemData.type) {
                    "index" -> {
                        val viewBinding: ItemAppTitleBinding = ItemAppTitleBinding.bind(itemView)
                        viewBinding.tvIndexName.text = itemData.name
                    }

                    "content" -> {
                        val viewBinding = ItemAppContentBinding.bind(itemView)
                        viewBinding.itemIcon.setImageDrawable(itemData.icon)
                        viewBinding.itemName.text = itemData.name
                        viewBinding.itemIcon.layoutParams =
                            viewBinding.itemIcon.layoutParams.apply {
                                // Square icons sized to a seventh of the screen width, e.g. 1080
                                // px wide gives 154 px.
                                width = screenWidth / 7
                                height = screenWidth / 7
                            }
                        itemView.setOnClickListener {
                            checkReadAndWritePermissions {
                                getUserInfo {
                                    // The agreement flag defaults to false, so a user who never
                                    // accepted is sent to the agreement page instead of
                                    // continuing.
                                    val agree = MMKV.defaultMMKV().decodeBool("service_agree", false)
                                    if (!agree) {
                                        ToastUtil.show(this@AppListActivity, "请阅读隐私协议并同意开启服务")
                                        toAgreementPage()
                                    } else {
                                        // The id from getUserInfo and the package decide the
                                        // outcome: an installed app closes the screen, otherwise
                                        // the user picks copy or hide in the dialog.
                                        BoxRepository.checkInstall(
                                            it.id,
                                            itemData.pkg,
                                            callback = { flag ->
                                                if (flag) {
                                                    ToastUtil.showShort(this@AppListActivity, "应用已安装")
                                                    finish()
                                                } else {
                                                    ModelDialog(
                                                        this@AppListActivity,
                                                        itemData.name,
                                                        itemData.icon,
                                                    ) { type ->
                                                        waitingDialog?.show()
                                                        when (type) {
                                                            ModelDialog.Type.COPY -> {
                                                                copyAppTaskBegin(itemData, it.id)
                                                            }

                                                            ModelDialog.Type.HIDE -> {
                                                                //隐藏
                                                                hideAppTaskBegin(
                                                                    itemView,
                                                                    itemData,
                                                                    it.id,
                                                                )
                                                            }

                                                            else -> {}
                                                        }
                                                    }
                                                }
                                            })
                                    }
                                }
                            }
                        }
                    }
                }
            }.create()
        binding.rcApp.adapter = adapter
        binding.rcApp.layoutManager =
            GridLayoutManager(this@AppListActivity, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Header rows take all 4 columns so each section starts on its own line, and
                    // app rows take one column, giving four apps per row.
                    override fun getSpanSize(position: Int): Int = when (appList[position].type) {
                        "index" -> {
                            4
                        }

                        else -> 1
                    }
                }
            }
        viewModel?.run {
            waitingDialog?.show()
            getAppList(this@AppListActivity) {
                // Moves back to the main thread before changing appList and the adapter, because
                // the RecyclerView reads both from there.
                runOnUiThread {
                    waitingDialog?.cancel()
                    appList.addAll(it)
                    searchList.addAll(it)
                    // Inserting at the old end keeps existing rows in place: with 0 rows before
                    // and 30 loaded, the range is 0 to 30.
                    adapter?.notifyItemRangeInserted(appList.size - it.size, it.size)
                }
            }
        }
    }

    private fun initSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    val text = toString()
                    // Matching is a case-sensitive substring test on the name first; only if no
                    // name matches is the index field tried. An empty query matches every entry
                    // and restores the full list.
                    var searchResult = searchList.filter {
                        it.name.contains(text)
                    }
                    if (searchResult.isEmpty()) {
                        searchResult = searchList.filter {
                            it.index.contains(text)
                        }
                    }
                    appList.clear()
                    // toSet drops repeated entries while keeping the filtered order.
                    appList.addAll(searchResult.toSet())
                    // The whole list is replaced, so a full refresh is used rather than range
                    // notifications.
                    adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    internal fun toAgreementPage() {
        val intent = Intent(this@AppListActivity, AgreementActivity::class.java)
        intent.putExtra("index", 3)
        startActivity(intent)
    }

    internal fun copyAppTaskBegin(itemData: ExpRes, uid: Int) {
        // The repository install call runs off the main thread; the dialog and any result handling
        // go back to the UI thread.
        thread {
            val bean: BoxInstallBean = BoxRepository.install(itemData.pkg, uid)
            runOnUiThread {
                waitingDialog?.cancel()
                JLog.d("result = ${bean.success}")
                // On failure only the dialog closes and the user stays on the list to try again.
                if (bean.success) {
                    // Stores the package with "copy" as its mode, unlike "hide" in the hide task.
                    localStorage.encode(itemData.pkg, "copy")
                    ToastUtil.show(this@AppListActivity, "添加成功")
                    Config.baseFragmentHandler?.sendEmptyMessage(0x10000)
                    finish()
                }
            }
        }
    }

    internal fun hideAppTaskBegin(itemView: View, itemData: ExpRes, uid: Int) {
        thread {
            // Each APK path found for the installed package is installed in turn under the same
            // user id, and each result is posted back to the UI separately.
            FileUtil.getApkFromInstalledApplications(this@AppListActivity, itemData.pkg)?.let {
                it.forEach {
                    val bean: BoxInstallBean = BoxRepository.install(File(it), itemData.pkg, uid)
                    JLog.d("${it}=====result = ${bean.success}")
                    JLog.d("=====result msg = ${bean.msg}")
                    runOnUiThread {
                        waitingDialog?.cancel()
                        // The first successful result records "hide" for the package and finishes
                        // the activity; later results still arrive and run the same steps.
                        if (bean.success) {
                            localStorage.encode(itemData.pkg, "hide")
                            ToastUtil.showShort(this@AppListActivity, "添加成功")
                            Config.baseFragmentHandler?.sendEmptyMessage(0x10000)
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun addAppFromFile() {
        // Asks for write storage access before opening the APK picker; a permanent denial routes
        // the user to a dialog pointing to system settings.
        PermissionX
            .init(this)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    this@AppListActivity.getString(
                        R.string.permission_to_setting,
                    ),
                    this@AppListActivity.getString(R.string.done),
                    this@AppListActivity.getString(R.string.cancel)
                )
            }.request { allGranted, _, _ ->
                if (allGranted) {
                    // Launching is wrapped so a failure to open the picker shows a short toast
                    // instead of crashing.
                    runCatching {
                        openDocument.launch(Unit)
                    }.onFailure {
                        ToastUtil.showShort(this, "打开失败")
                    }
                } else {
                    ToastUtil.showShort(
                        this,
                        this@AppListActivity.getString(R.string.permission_request_denied)
                    )
                }
            }
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the loading dialog when the screen stops, so it is not left attached to a
        // hidden window.
        waitingDialog?.cancel()
    }
}
