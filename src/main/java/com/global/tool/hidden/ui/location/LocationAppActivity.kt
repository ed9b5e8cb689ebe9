/*
 * Lists the apps added for the current user and shows either the default-location label or the
 * stored simulated coordinates for each one. getAppList runs on every onResume. It refills appList
 * in place, so the adapter that initIndexList builds once keeps using the same list, and then
 * overlays locations saved in DBManager, matched by package, with payload updates. Tapping a row
 * opens LocationMapActivity with a LocationApp that describes the app.
 */
package com.global.tool.hidden.ui.location

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityLocationAppBinding
import com.global.tool.hidden.databinding.ItemLocationAppBinding
import com.global.tool.hidden.ui.app.AppListViewModel
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.dialog.WaitingDialog
import com.global.tool.hidden.util.BoxRepository
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.LocationApp
import com.ql.recovery.model.DBManager

class LocationAppActivity : BaseActivity() {

    private lateinit var binding: ActivityLocationAppBinding
    var adapter: DataAdapter<BoxAppBean>? = null
    /**
     * initIndexList hands this list to DataAdapter, so it is changed in place with clear and
     * addAll and is never reassigned.
     */
    var appList: ArrayList<BoxAppBean> = arrayListOf()
    private lateinit var viewModel: AppListViewModel
    private lateinit var waitingDialog: WaitingDialog

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityLocationAppBinding.inflate(
            layoutInflater,
            baseBinding.flBase,
            true
        )

        viewModel = ViewModelProvider(this)[AppListViewModel::class.java]
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.location_title)
        binding.includeTitle.ivBack.setOnClickListener {
            setResult(1)
            onBackPressed()
        }
        setStatusBarLight()

    }

    override fun initData() {
        waitingDialog = WaitingDialog(this)

        initIndexList()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up a location saved in LocationMapActivity when the user
        // comes back to this screen.
        getAppList()
    }

    private fun initIndexList() {
        adapter = DataAdapter.Builder<BoxAppBean>()
            .setLayoutId(R.layout.item_location_app)
            .setData(appList)
            .addBindView { itemView, itemData, pos, payloads ->
                val bind = ItemLocationAppBinding.bind(itemView)
                // When getAppList calls notifyItemChanged with the "model" payload, payloads is
                // not empty and only the status text is rewritten. The icon, name and click
                // listener from the full bind stay in place.
                if (payloads.isEmpty()) {
                    bind.appIcon.setImageDrawable(itemData.icon)
                    bind.appName.text = itemData.name
                    // model holds the saved coordinate string. An empty string means no simulated
                    // location, so the default label is shown.
                    if (itemData.model.isEmpty()) {
                        bind.tvStatus.text = "默认位置"
                    } else {
                        bind.tvStatus.text = "模拟位置: ${itemData.model}"
                    }
                    itemView.setOnClickListener {
                        getUserInfo {
                            val intent = Intent(this, LocationMapActivity::class.java)
                            // Passes the user id, package, name and current model under the
                            // "location" extra, which LocationMapActivity reads back.
                            intent.putExtra("location", LocationApp(it.id, itemData.pkg, 0, itemData.name, itemData.model))
                            startActivity(intent)
                        }
                    }
                } else {
                    // Partial update: only the simulated location text changes
                    bind.tvStatus.text = "模拟位置: ${itemData.model}"
                }
            }
            .create()
        binding.rcApp.adapter = adapter
        binding.rcApp.layoutManager = LinearLayoutManager(this)
    }

    private fun getAppList() {
        getUserInfo { info ->
            BoxRepository.getBoxAppList(info.id) {
                // On an empty result, only a toast is shown and the previous rows stay as they
                // were.
                if (it.isEmpty()) {
                    ToastUtil.showShort(this, "还未添加应用，请先去首页添加")
                } else {
                    appList.clear()
                    appList.addAll(it)
                    adapter?.notifyDataSetChanged()
                    // Saved locations are looked up only after the full list is bound. Row changes
                    // inside this callback go through runOnUiThread.
                    DBManager.getAllLocation(this, info.id) { data ->
                        if (!data.isNullOrEmpty()) {
                            runOnUiThread {
                                // i follows the position of app in appList, so
                                // notifyItemChanged(i, "model") refreshes exactly that row.
                                var i = 0
                                for (app in appList) {
                                    // Matching is by package name, and if several saved entries
                                    // share a pkg, the first one wins. For example, with appList
                                    // [a, b] and a saved entry only for b, only row 1 is updated.
                                    val location = data.firstOrNull { it.pkg == app.pkg }
                                    JLog.d("location = $location")
                                    if (location != null) {
                                        app.model = location.location
                                        adapter?.notifyItemChanged(i, "model")
                                    }
                                    i++
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
