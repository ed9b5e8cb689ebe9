package com.global.tool.hidden.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.global.tool.hidden.ui.disguise.DisguiseViewModel
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.ModelApp
import com.ql.recovery.bean.ResourceExt
import com.ql.recovery.model.DBManager

/**
 * 换机型 for one box app from its menu: pick a brand, then a model; the choice is stored as the
 * app's ModelApp row ("恢复默认" deletes it).
 */
class AppDisguiseDialog : DialogFragment() {

    private val viewModel = DisguiseViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val app = ModelApp(args.getInt("uid"), args.getString("pkg", ""), 0, args.getString("name", ""), "")
        val brands = viewModel.getBrandList()
        return AlertDialog.Builder(requireContext())
            .setTitle(app.name + " 换机型")
            .setItems(brands.map { getString(it.icon) }.toTypedArray()) { _, which ->
                showModels(app, modelsOf(brands[which].type))
            }
            .setNeutralButton("恢复默认") { _, _ ->
                DBManager.delete(requireContext().applicationContext, app)
                ToastUtil.showShort(context, "已恢复默认机型")
            }
            .setNegativeButton("取消", null)
            .create()
    }

    private fun modelsOf(brand: String): List<ResourceExt> = when (brand) {
        "huawei" -> viewModel.getHUAWEIModelList()
        "honor" -> viewModel.getHonorModelList()
        "oppo" -> viewModel.getOPPOModelList()
        "vivo" -> viewModel.getVIVOModelList()
        "xiaomi" -> viewModel.getXIAOMIModelList()
        "redmi" -> viewModel.getREDMIModelList()
        "samsung" -> viewModel.getSAMSUNGModelList()
        else -> emptyList()
    }

    private fun showModels(app: ModelApp, models: List<ResourceExt>) {
        val context = requireContext()
        AlertDialog.Builder(context)
            .setTitle(app.name + " 换机型")
            .setItems(models.map { it.name }.toTypedArray()) { _, which ->
                app.model = models[which].name
                val appContext = context.applicationContext
                DBManager.find(appContext, app.uid, app.pkg) { row ->
                    if (row == null) DBManager.insert(appContext, app) else DBManager.update(appContext, app.uid, app)
                }
                ToastUtil.showShort(context, "已切换为 ${app.model}，重启应用后生效")
            }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        fun newInstance(box: BoxAppBean?, uid: Int): AppDisguiseDialog {
            val dialog = AppDisguiseDialog()
            dialog.arguments = Bundle().apply {
                putInt("uid", uid)
                putString("pkg", box?.pkg ?: "")
                putString("name", box?.name ?: "")
            }
            return dialog
        }
    }
}
