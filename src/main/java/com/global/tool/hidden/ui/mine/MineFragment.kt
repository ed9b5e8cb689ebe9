package com.global.tool.hidden.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.FragmentMineBinding
import com.global.tool.hidden.ui.base.BaseFragment
import com.global.tool.hidden.ui.dialog.UpdateDialog
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.pay.PayActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.DoubleUtils
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.manager.DataManager

/**
 * The Mine tab: the user, the member line, the notices and the function rows.
 */
class MineFragment : BaseFragment() {

    private lateinit var binding: FragmentMineBinding
    private var viewModel: MineViewModel? = null

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[MineViewModel::class.java]
        listOf(
            binding.ivSetting, binding.tvName, binding.flMember, binding.flNotice,
            binding.includeFunctionFeedback.root, binding.includeFunctionContact.root,
            binding.includeFunctionTerms.root, binding.includeFunctionPolicy.root,
            binding.includeFunctionClear.root, binding.includeFunctionUpdate.root,
            binding.includeFunctionAboutUs.root
        ).forEach { it.setOnClickListener(this) }
        binding.refreshLayout.setOnRefreshListener { refreshUserInfo() }
        return binding.root
    }

    override fun initData() {
        binding.includeFunctionUpdate.tvVersionName.text =
            "V" + AppUtil.getPackageVersionName(requireContext(), requireContext().packageName)
        loadCacheSize()
        refreshUserInfo()
    }

    override fun click(v: View) {
        if (DoubleUtils.isFastDoubleClick()) return
        when (v) {
            binding.ivSetting -> start(SettingActivity::class.java)
            binding.tvName -> if (getLocalStorage().decodeParcelable("user_info", UserInfo::class.java) == null) start(LoginActivity::class.java)
            binding.flMember -> checkLogin { start(PayActivity::class.java) }
            binding.flNotice -> checkLogin { showNotices() }
            binding.includeFunctionFeedback.root -> start(FeedbackActivity::class.java)
            binding.includeFunctionContact.root -> start(CustomerServiceActivity::class.java)
            binding.includeFunctionTerms.root -> toAgreementPage(1)
            binding.includeFunctionPolicy.root -> toAgreementPage(2)
            binding.includeFunctionClear.root -> viewModel?.clearCacheSize(requireContext()) {
                activity?.runOnUiThread { loadCacheSize() }
            }
            binding.includeFunctionUpdate.root -> checkUpdate()
            binding.includeFunctionAboutUs.root -> ToastUtil.showShort(
                requireContext(),
                getString(R.string.app_name_1) + " " + binding.includeFunctionUpdate.tvVersionName.text
            )
        }
    }

    /**
     * Also run by Config.baseFragmentHandler 65536 (e.g. after paying) and by pull-to-refresh.
     */
    override fun refreshUserInfo() {
        val info = getLocalStorage().decodeParcelable("user_info", UserInfo::class.java)
        if (info == null) {
            binding.tvName.text = "登录/注册"
            binding.tvUid.text = ""
            binding.tvNotice.visibility = View.GONE
            showMember(null)
            binding.refreshLayout.finishRefresh()
            return
        }
        DataManager.getUserInfo {
            binding.tvName.text = it.nickname
            binding.tvUid.text = "UID: ${it.id}"
            if (it.avatar.isNotBlank()) binding.ivAvatar.load(it.avatar)
            binding.refreshLayout.finishRefresh()
        }
        // Called on failure too: the refresh ends, and after a 20100 (user_info cleared) the
        // signed-out row shows.
        DataManager.getAccountStatus {
            showMember(it)
            binding.refreshLayout.finishRefresh()
            if (getLocalStorage().decodeParcelable("user_info", UserInfo::class.java) == null) refreshUserInfo()
        }
        DataManager.getUnreadMessagesCount {
            binding.tvNotice.text = it.toString()
            binding.tvNotice.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
    }

    private fun showMember(status: com.ql.recovery.bean.AccountStatus?) {
        if (status == null) {
            binding.ivMember.visibility = View.GONE
            binding.tvMemberTitle.text = getString(R.string.mine_vip_close)
            binding.tvMemberContent.text = getString(R.string.mine_vip_close_hint)
            binding.tvMemberTask.text = getString(R.string.mine_purchase)
        } else {
            binding.ivMember.visibility = View.VISIBLE
            binding.tvMemberTitle.text = getString(R.string.mine_look_benefit)
            binding.tvMemberContent.text = if (status.type == 5) getString(R.string.mine_vip_period_of_validity_forever)
            else getString(R.string.mine_vip_period_of_validity, AppUtil.timeStamp2Date(status.expires_date, ""))
            binding.tvMemberTask.text = getString(R.string.mine_look_benefit_hint)
        }
    }

    private fun showNotices() {
        DataManager.getMessages(1, 20) { list ->
            list ?: return@getMessages
            binding.tvNotice.visibility = View.GONE
            val text = list.joinToString("\n\n") { "${it.title}\n${it.content}" }
            ToastUtil.showShort(requireContext(), text.ifEmpty { "暂无消息" })
        }
    }

    private fun checkUpdate() {
        DataManager.getLatestVersion(requireContext()) { version ->
            val activity = activity ?: return@getLatestVersion
            if (version == null || version.version == AppUtil.getPackageVersionName(activity, activity.packageName)) {
                ToastUtil.showShort(activity, "已是最新版本")
            } else {
                UpdateDialog(activity, version) { it.download() }
            }
        }
    }

    private fun loadCacheSize() {
        viewModel?.getCacheSize(requireContext()) { size ->
            activity?.runOnUiThread { binding.includeFunctionClear.tvCacheSize.text = size }
        }
    }

    private fun toAgreementPage(index: Int) {
        startActivity(Intent(requireContext(), AgreementActivity::class.java).putExtra("index", index))
    }

    private fun start(page: Class<*>) {
        startActivity(Intent(requireContext(), page))
    }
}
