package com.global.tool.hidden.ui.disguise

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityDisguiseAppBinding
import com.global.tool.hidden.databinding.ItemDisguiseAppBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.BoxRepository
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.ModelApp
import com.ql.recovery.model.DBManager

/**
 * The apps in the box with the phone model each one is shown; a tap opens DisguiseActivity for it.
 */
class DisguiseAppActivity : BaseActivity() {

    private lateinit var binding: ActivityDisguiseAppBinding
    private var adapter: DataAdapter<BoxAppBean>? = null
    private val appList: ArrayList<BoxAppBean> = arrayListOf()
    private var userId = 0

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityDisguiseAppBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.disguise_title)
        binding.includeTitle.ivBack.setOnClickListener { onBackPressed() }
        setStatusBarLight()
    }

    override fun initData() {
        adapter = DataAdapter.Builder<BoxAppBean>()
            .setLayoutId(R.layout.item_disguise_app)
            .setData(appList)
            .addBindView { itemView, itemData ->
                val bind = ItemDisguiseAppBinding.bind(itemView)
                bind.appIcon.setImageDrawable(itemData.icon)
                bind.appName.text = itemData.name
                bind.tvStatus.text = if (itemData.model.isEmpty()) "默认机型" else "模拟机型: ${itemData.model}"
                itemView.setOnClickListener {
                    val intent = Intent(this, DisguiseActivity::class.java)
                    intent.putExtra("model", ModelApp(userId, itemData.pkg, 0, itemData.name, itemData.model))
                    startActivity(intent)
                }
            }.create()
        binding.rcApp.adapter = adapter
        binding.rcApp.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Reloaded on every resume, so a model picked in DisguiseActivity shows on return.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo { info ->
            userId = info.id
            BoxRepository.getBoxAppList(info.id) { list ->
                DBManager.getAll(this, info.id) { models ->
                    list.forEach { app -> app.model = models.firstOrNull { it.pkg == app.pkg }?.model ?: "" }
                    runOnUiThread {
                        appList.clear()
                        appList.addAll(list)
                        adapter?.notifyDataSetChanged()
                        binding.includeNoData.root.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
