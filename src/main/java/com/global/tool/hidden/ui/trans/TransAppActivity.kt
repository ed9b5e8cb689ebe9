package com.global.tool.hidden.ui.trans

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityTransAppBinding
import com.global.tool.hidden.databinding.ItemTransAppBinding
import com.global.tool.hidden.manager.AppManager
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.ResourceExt

/**
 * The launcher icons to choose from; the chosen one is stored as "alias" and its activity-alias
 * becomes the only enabled launcher entry.
 */
class TransAppActivity : BaseActivity() {
    private lateinit var binding: ActivityTransAppBinding
    private lateinit var adapter: DataAdapter<ResourceExt>
    private var viewModel: TransAppViewModel? = null
    private val appList = ArrayList<ResourceExt>()

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityTransAppBinding.inflate(layoutInflater, baseBinding.flBase, true)
        viewModel = ViewModelProvider(this)[TransAppViewModel::class.java]
    }

    override fun initView() {
        binding.includeTitle.ivBack.setOnClickListener { onBackPressed() }
        setStatusBarLight()
    }

    override fun initData() {
        binding.includeTitle.tvName.text = getString(R.string.trans_title)
        adapter = DataAdapter.Builder<ResourceExt>()
            .setLayoutId(R.layout.item_trans_app)
            .setData(appList)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemTransAppBinding.bind(itemView)
                itemBinding.itemIcon.setImageResource(itemData.icon)
                itemBinding.itemName.text = itemData.name
                val inUse = localStorage.decodeString("alias") == itemData.type
                itemBinding.itemHint.visibility = if (inUse) View.VISIBLE else View.GONE
                itemBinding.tvUse.text = if (inUse) "使用中" else getString(R.string.trans_task)
                itemBinding.tvUse.setOnClickListener {
                    if (!inUse) changeAlias(itemData)
                }
            }.create()
        binding.rcApp.layoutManager = LinearLayoutManager(this)
        binding.rcApp.adapter = adapter
        viewModel?.getAppList()?.let {
            appList.clear()
            appList.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    private fun changeAlias(item: ResourceExt) {
        localStorage.encode("alias", item.type)
        AppUtil.setLaunchActivity(this, AppManager.getAliasList(), item.type)
        ToastUtil.showShort(this, "桌面图标已更换为「" + item.name + "」")
        adapter.notifyDataSetChanged()
    }
}
