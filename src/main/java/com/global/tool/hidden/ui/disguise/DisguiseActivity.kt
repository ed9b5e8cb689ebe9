package com.global.tool.hidden.ui.disguise

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityDisguiseBinding
import com.global.tool.hidden.databinding.ItemDisguiseContentBinding
import com.global.tool.hidden.databinding.ItemDisguiseTitleBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.ModelApp
import com.ql.recovery.bean.Resource
import com.ql.recovery.bean.ResourceExt
import com.ql.recovery.model.DBManager

/**
 * 换机型: the box app of the "model" extra shows as a phone of the brand and model picked here.
 * The choice is stored as its ModelApp row; reset deletes the row.
 */
class DisguiseActivity : BaseActivity() {
    private lateinit var binding: ActivityDisguiseBinding
    private lateinit var viewModel: DisguiseViewModel
    private lateinit var brandAdapter: DataAdapter<Resource>
    private lateinit var modelAdapter: DataAdapter<List<ResourceExt>>
    private val brandList = ArrayList<Resource>()
    private val modelRows = ArrayList<List<ResourceExt>>()
    private var brandSelect = ""
    private var modelApp: ModelApp? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityDisguiseBinding.inflate(layoutInflater, baseBinding.flBase, true)
        viewModel = ViewModelProvider(this)[DisguiseViewModel::class.java]
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.disguise_title)
        binding.includeTitle.ivBack.setOnClickListener { onBackPressed() }
        binding.tvReset.setOnClickListener { resetModel() }
        setStatusBarLight()
    }

    override fun initData() {
        modelApp = intent.getParcelableExtra("model")
        showApp()
        modelApp?.let { app ->
            // The stored row, if any, carries the model chosen before.
            DBManager.find(this, app.uid, app.pkg) { row ->
                if (row != null) runOnUiThread {
                    app.model = row.model
                    showApp()
                }
            }
        }
        brandAdapter = DataAdapter.Builder<Resource>()
            .setLayoutId(R.layout.item_disguise_title)
            .setData(brandList)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemDisguiseTitleBinding.bind(itemView)
                itemBinding.tvName.text = getString(itemData.icon)
                itemBinding.tvName.setTextColor(
                    ContextCompat.getColor(this, if (itemData.type == brandSelect) R.color.color_main else R.color.color_title)
                )
                itemView.setOnClickListener { selectBrand(itemData.type) }
            }.create()
        binding.rcBrand.layoutManager = LinearLayoutManager(this)
        binding.rcBrand.adapter = brandAdapter

        modelAdapter = DataAdapter.Builder<List<ResourceExt>>()
            .setLayoutId(R.layout.item_disguise_content)
            .setData(modelRows)
            .addBindView { itemView, itemData ->
                val itemBinding = ItemDisguiseContentBinding.bind(itemView)
                val first = itemData[0]
                itemBinding.itemIconFirst.setImageResource(first.icon)
                itemBinding.itemNameFirst.text = first.name
                itemBinding.llFirst.setOnClickListener { chooseModel(first) }
                val second = itemData.getOrNull(1)
                if (second == null) {
                    itemBinding.llSecond.visibility = View.INVISIBLE
                } else {
                    itemBinding.llSecond.visibility = View.VISIBLE
                    itemBinding.itemIconSecond.setImageResource(second.icon)
                    itemBinding.itemNameSecond.text = second.name
                    itemBinding.llSecond.setOnClickListener { chooseModel(second) }
                }
            }.create()
        binding.rcModel.layoutManager = LinearLayoutManager(this)
        binding.rcModel.adapter = modelAdapter

        brandList.addAll(viewModel.getBrandList())
        selectBrand(brandList[0].type)
    }

    private fun showApp() {
        val app = modelApp
        if (app == null) {
            binding.tvAppName.text = "未选择应用"
            binding.tvAppModel.text = ""
            return
        }
        binding.tvAppName.text = app.name
        binding.tvAppModel.text = if (app.model.isEmpty()) "默认机型" else "模拟机型: ${app.model}"
        // The box app's icon, when the system can give it; the row's own icon otherwise.
        try {
            binding.ivAppIcon.setImageDrawable(packageManager.getApplicationIcon(app.pkg))
        } catch (e: Exception) {
            if (app.icon != 0) binding.ivAppIcon.setImageResource(app.icon)
        }
    }

    private fun selectBrand(type: String) {
        brandSelect = type
        brandAdapter.notifyDataSetChanged()
        val models = when (type) {
            "huawei" -> viewModel.getHUAWEIModelList()
            "honor" -> viewModel.getHonorModelList()
            "oppo" -> viewModel.getOPPOModelList()
            "vivo" -> viewModel.getVIVOModelList()
            "xiaomi" -> viewModel.getXIAOMIModelList()
            "redmi" -> viewModel.getREDMIModelList()
            "samsung" -> viewModel.getSAMSUNGModelList()
            else -> emptyList()
        }
        modelRows.clear()
        modelRows.addAll(models.chunked(2))
        modelAdapter.notifyDataSetChanged()
    }

    private fun chooseModel(model: ResourceExt) {
        val app = modelApp
        if (app == null) {
            ToastUtil.showShort(this, "请先在工具箱中选择要换机型的应用")
            return
        }
        app.model = model.name
        DBManager.find(this, app.uid, app.pkg) { row ->
            if (row == null) DBManager.insert(this, app) else DBManager.update(this, app.uid, app)
        }
        showApp()
        ToastUtil.showShort(this, "已切换为 ${model.name}，重启应用后生效")
    }

    private fun resetModel() {
        val app = modelApp ?: return
        DBManager.delete(this, app)
        app.model = ""
        showApp()
        ToastUtil.showShort(this, "已恢复默认机型")
    }
}
