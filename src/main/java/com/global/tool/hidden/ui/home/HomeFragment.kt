/*
 * Builds a home screen: a four-column grid of feature shortcuts, a four-column grid of apps, a
 * membership banner and a free-time countdown, with taps routed to other screens or to app
 * launches. initView inflates the binding, gets the fragment and activity view models, wires the
 * listeners and starts observing LiveData. Later refreshes come through onResume, initData and
 * refreshUserInfo. An app launch goes from openApp to launchApp and the view model, whose
 * permission state drives preloading, a PermissionX request and finally viewModel.launchApp. The
 * shared waitingDialog is shown when work starts and cancelled by whichever callback ends it, and
 * the single timer is replaced on each checkFreeTime and cancelled in onDestroy.
 */
package com.global.tool.hidden.ui.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.zenvolix.lib.FCore
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.FragmentHomeBinding
import com.global.tool.hidden.databinding.ItemFunctionBinding
import com.global.tool.hidden.state.BoxActionState
import com.global.tool.hidden.state.BoxAppState
import com.global.tool.hidden.state.BoxRequestPermissionState
import com.global.tool.hidden.ui.app.AppListActivity
import com.global.tool.hidden.ui.base.BaseFragment
import com.global.tool.hidden.ui.course.AppNoticeActivity
import com.global.tool.hidden.ui.course.CourseActivity
import com.global.tool.hidden.ui.dialog.AppFuncDialog
import com.global.tool.hidden.ui.dialog.CopyHintDialog
import com.global.tool.hidden.ui.dialog.HideHintDialog
import com.global.tool.hidden.ui.dialog.WaitingDialog
import com.global.tool.hidden.ui.disguise.DisguiseActivity
import com.global.tool.hidden.ui.encrypt.EncryptActivity
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.main.MainViewModel
import com.global.tool.hidden.ui.mine.AppStateActivity
import com.global.tool.hidden.ui.mine.QuestionActivity
import com.global.tool.hidden.ui.overturn.OverturnActivity
import com.global.tool.hidden.ui.password.PasswordActivity
import com.global.tool.hidden.ui.pay.PayActivity
import com.global.tool.hidden.ui.trans.TransActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.BoxRepository
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.ToastUtil
import com.permissionx.guolindev.PermissionX
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.AppResource
import com.ql.recovery.bean.BoxAppBean
import com.ql.recovery.bean.Resource
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class HomeFragment : BaseFragment() {
    /**
     * Nullable and assigned in initView, so every access before inflation, or from a late async
     * callback, goes through a safe call.
     */
    var binding: FragmentHomeBinding? = null
    var viewModel: HomeViewModel? = null
    private var activityViewModel: MainViewModel? = null

    /**
     * Backing list for the app grid; getInstalledAppList replaces its contents in place rather
     * than building a new list.
     */
    private val list = arrayListOf<AppResource>()
    private var adapter: DataAdapter<AppResource>? = null

    private var waitingDialog: WaitingDialog? = null
    private var timer: CountDownTimer? = null
    /**
     * One-shot flag read by requestAppPermission with getAndSet(false), so a set value adds the
     * forward-to-settings step to exactly one request round and is then cleared.
     */
    val needRequest = AtomicBoolean(false)

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        // The view models are created before observeData and loadFunctions, which read them
        // through safe calls and would otherwise do nothing.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // Each listener gets its own fresh Ref.LongRef, so no two views share that counter.
        binding?.ivVip?.setOnClickListener(ToStoreClickListener(Ref.LongRef(), this))
        binding?.llBanner?.setOnClickListener(ToStoreClickListener2(Ref.LongRef(), this))
        binding?.ivCourse?.setOnClickListener(ToCourseClickListener(Ref.LongRef(), this))
        binding?.tvNotice?.setOnClickListener(ToAppNoticeClickListener(Ref.LongRef(), this))
        binding?.tvAlbum?.setOnClickListener(AlbumEncryptClickListener(Ref.LongRef(), this))
        binding?.tvVideo?.setOnClickListener(VideoEncryptClickListener(Ref.LongRef(), this))
        binding?.tvAudio?.setOnClickListener(AudioEncryptClickListener(Ref.LongRef(), this))
        binding?.tvDoc?.setOnClickListener(DocEncryptClickListener(Ref.LongRef(), this))
        binding?.tvMember?.setOnClickListener(ToStoreClickListener3(Ref.LongRef(), this))
        // Deferred with post because the banner width is still zero before layout; the height
        // keeps a 345:94 ratio, so a width of 690 gives a height of 690 * 94 / 345 = 188.
        binding?.llBanner?.post {
            val width = binding!!.llBanner.width
            val layoutParams = binding?.llBanner?.layoutParams
            layoutParams?.height = width * 94 / 345
            binding?.llBanner?.layoutParams = layoutParams
        }
        // Created before observeData so the observers can show and cancel it.
        waitingDialog = WaitingDialog(requireActivity())
        observeData()
        loadFunctions()
        loadApps()
        checkFreeTime()
        return binding!!.root
    }

    override fun initData() {
        getInstalledAppList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner and VIP icon follow membership changes made on other
        // screens, such as the pay page.
        checkMemberStatus()
    }

    private fun checkMemberStatus() {
        // A non-null account status counts as a member: the banner, upgrade row and free-time row
        // are hidden. Otherwise only the banner and icon are reset, and the two rows are left as
        // checkFreeTime set them.
        DataManager.getAccountStatus {
            if (it != null) {
                binding?.llBanner?.visibility = View.GONE
                binding?.ivVip?.setImageResource(R.drawable.read_member)

                binding?.llUpMember?.visibility = View.GONE
                binding?.llFreeTime?.visibility = View.GONE
            } else {
                binding?.llBanner?.visibility = View.VISIBLE
                binding?.ivVip?.setImageResource(R.drawable.open_member)
            }
        }
    }

    override fun refreshUserInfo() {
        checkMemberStatus()
        getInstalledAppList()
        checkFreeTime()
    }

    private fun loadFunctions() {
        val dataList = viewModel?.getFunctionList(requireContext())
        // With a null or empty list, no adapter or layout manager is attached to rcFunc.
        if (dataList.isNullOrEmpty()) return
        val adapter = DataAdapter.Builder<Resource>()
            .setLayoutId(R.layout.item_function)
            .setData(dataList)
            .addBindView { itemView, itemData ->
                val itemBind = ItemFunctionBinding.bind(itemView)
                itemBind.itemIcon.setImageResource(itemData.icon)
                itemBind.itemName.text = itemData.name
                itemBind.itemName.setTextColor(Color.WHITE)
                // The listener captures this item's Resource, so each cell dispatches on its own
                // data.
                itemView.setOnClickListener(SafeClickListener(Ref.LongRef(), itemData, this))
            }.create()
        binding?.rcFunc?.adapter = adapter
        binding?.rcFunc?.layoutManager =
            GridLayoutManager(requireContext(), 4)
    }

    private fun loadApps() {
        // The screen width is handed to AppItemBinder for sizing cells in the four-column grid.
        val screenWidth = AppUtil.getScreenWidth(context)
        adapter = DataAdapter.Builder<AppResource>()
            .setLayoutId(R.layout.item_app)
            .setData(list)
            .addBindView(AppItemBinder(screenWidth, this))
            .create()
        binding?.rcApp?.adapter = adapter
        binding?.rcApp?.layoutManager =
            GridLayoutManager(requireContext(), 4)
    }

    fun getInstalledAppList() {
        // The callback clears the list, refills it and notifies the whole adapter, so a shorter
        // result leaves no stale cells behind.
        viewModel?.getAppList(requireContext()) {
            list.clear()
            list.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }

    fun checkFreeTime() {
        // Channel ids 7 and 10 skip the free-time feature entirely: both rows are hidden and no
        // timer is started.
        if (Config.CHANNEL_ID == 7 || Config.CHANNEL_ID == 10) {
            binding?.llUpMember?.visibility = View.GONE
            binding?.llFreeTime?.visibility = View.GONE
            return
        }

        // Default budget of 60 * 60 * 1000 = 3,600,000 ms. A stored -1 (the key is absent) keeps
        // this default, a stored 0 means the time is used up, and any other value resumes from
        // what was stored.
        var freeTime = 60 * 60 * 1000L
        val decodeLong = localStorage.decodeLong("free_time", -1L)
        // Used-up time shows the upgrade row and starts no countdown.
        if (decodeLong == 0L) {
            binding?.llUpMember?.visibility = View.VISIBLE
            binding?.llFreeTime?.visibility = View.GONE
            return
        } else if (decodeLong != -1L) {
            freeTime = decodeLong
        }
        // only one countdown may run at a time
        timer?.cancel()
        // The remaining milliseconds are passed to the timer inside a Ref.LongRef together with
        // the fragment.
        timer = FreeTimeCountDownTimer(Ref.LongRef().apply { element = freeTime }, this)
        timer?.start()

        // The countdown starts before the account check returns; members then have both rows
        // hidden, while others see the free-time row and not the upgrade row.
        DataManager.getAccountStatus {
            if (it != null) {
                binding?.llUpMember?.visibility = View.GONE
                binding?.llFreeTime?.visibility = View.GONE
            } else {
                binding?.llUpMember?.visibility = View.GONE
                binding?.llFreeTime?.visibility = View.VISIBLE
            }
        }
    }

    fun openApp(itemView: View, position: Int, itemData: AppResource) {
        // The first tap on position 1 only stores click_hint and shows the guide overlay; the app
        // is not opened on that tap, and later taps skip this branch.
        if (position == 1 && !localStorage.decodeBool("click_hint", false)) {
            localStorage.encode("click_hint", true)
            showGuideDialog(itemView)
            return
        }
        getUserInfo { userInfo ->
            when (localStorage.decodeString(itemData.type)) {
                "hide" -> {
                    // Once the hint is stored as acknowledged, the app launches directly;
                    // otherwise the hint dialog gets an action that opens the app afterwards.
                    if (localStorage.decodeBool("check_hide_hint", false)) {
                        launchApp(itemData, userInfo.id)
                    } else {
                        activity?.let { HideHintDialog(it, OpenAfterHideHintAction(this, itemData, userInfo)) }
                    }
                }
                "copy" -> {
                    if (localStorage.decodeBool("check_copy_hint", false)) {
                        launchApp(itemData, userInfo.id)
                    } else {
                        activity?.let { CopyHintDialog(it, OpenAfterCopyHintAction(this, itemData, userInfo)) }
                    }
                }

            }
        }
    }

    fun toLoginPage() {
        // The login and store pages are started only inside the checkLogin callback, unlike the
        // other navigation methods, which start their activity at once.
        checkLogin {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
        }
    }

    fun toStorePage() {
        checkLogin {
            startActivity(Intent(requireActivity(), PayActivity::class.java))
        }
    }

    fun toAppListPage() {
        startActivity(Intent(requireActivity(), AppListActivity::class.java))
    }

    fun toCoursePage() {
        startActivity(Intent(requireActivity(), QuestionActivity::class.java))
    }

    fun toAppNoticePage() {
        startActivity(Intent(requireActivity(), AppNoticeActivity::class.java))
    }

    fun toEncryptPage(type: String) {
        val intent = Intent(requireActivity(), EncryptActivity::class.java)
        // The encrypt screen receives the category under the extra key "type".
        intent.putExtra("type", type)
        startActivity(intent)
    }

    fun toOverturnPage() {
        startActivity(Intent(requireActivity(), OverturnActivity::class.java))
    }

    fun toDisguisePage() {
        startActivity(Intent(requireActivity(), DisguiseActivity::class.java))
    }

    fun toTransPage() {
        startActivity(Intent(requireActivity(), TransActivity::class.java))
    }

    fun toPasswordPage() {
        startActivity(Intent(requireActivity(), PasswordActivity::class.java))
    }

    fun toAppCoursePage() {
        startActivity(Intent(requireActivity(), CourseActivity::class.java))
    }

    fun toAppStatePage() {
        startActivity(Intent(requireActivity(), AppStateActivity::class.java))
    }

    private fun observeData() {
        // Each user change reloads the boxed app list for that user's id.
        activityViewModel?.userChangeLiveData?.observe(viewLifecycleOwner) {
            viewModel?.loadBoxAppList(it.userID)
        }
        viewModel?.boxActionState?.observe(viewLifecycleOwner) {
            when (it) {
                is BoxActionState.Loading -> waitingDialog?.show()
                is BoxActionState.Success -> {
                    waitingDialog?.cancel()
                    // After a successful box action, the installed list is reloaded so the grid
                    // shows the new state.
                    getInstalledAppList()
                }
                is BoxActionState.Fail -> {
                    waitingDialog?.cancel()
                    context?.let { ctx -> ToastUtil.showShort(ctx, it.msg) }
                }
            }
        }
        // Box app states go through a FunctionObserver that casts each value to BoxAppState and
        // hands it to BoxStateObserver.
        viewModel?.boxAppState?.observe(viewLifecycleOwner, FunctionObserver { BoxStateObserver(it as BoxAppState) })

        viewModel?.appPermissionState?.observe(viewLifecycleOwner) {
            when (it) {
                is BoxRequestPermissionState.Loading -> {
                    JLog.d("=====loading")
                    waitingDialog?.show()
                }
                is BoxRequestPermissionState.Empty -> {
                    JLog.d("${it.appBean.pkg}=====empty")
                    // With no permissions to request, the app is preloaded asynchronously for its
                    // package and user id. The dialog is cancelled and the launch made only in the
                    // completion callback, so the launch waits for preloading.
                    FCore.get().preloadApplicationAsync(it.appBean.pkg, null, it.appBean.userID) {
                        waitingDialog?.cancel()
                        viewModel?.launchApp(it.appBean)
                    }
                }
                is BoxRequestPermissionState.Success -> {
                    JLog.d("${it.appBean.pkg}=====success")
                    waitingDialog?.cancel()
                    // The dialog is closed before the PermissionX request so it does not cover the
                    // system permission prompt.
                    requestAppPermission(it.appBean, it.list)
                }
            }
        }
    }

    fun requestAppPermission(appBean: BoxAppBean, list: List<String>) {
        var procedure = PermissionX.init(this)
            .permissions(list)
        if (needRequest.getAndSet(false)) {
            procedure = procedure.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.permission_to_setting),
                    getString(R.string.done),
                    getString(R.string.cancel)
                )
            }
        }
        // Launch happens only when all requested permissions are granted. Any denial opens a
        // dialog offering either to launch anyway or to request again.
        procedure.request { allGranted, _, _ ->
            if (allGranted) {
                viewModel?.launchApp(appBean)
            } else {
                MaterialDialog(requireContext()).show {
                    title(R.string.permission_request_denied)
                    message(R.string.permission_denied_hint)
                    positiveButton(R.string.launch_first, click = AppPermissionLaunchAction(this@HomeFragment, appBean))
                    // The retry sets needRequest before the recursive call so that the next round
                    // includes the settings dialog.
                    negativeButton(R.string.request_again, click = AppPermissionRequestAction(this@HomeFragment, appBean, list))
                }
            }
        }
    }

    fun launchApp(itemData: AppResource, uid: Int) {
        waitingDialog?.show()
        // Apps with no box go through installation, and the waiting dialog is cancelled only after
        // getLocalApk reports back. Apps with a box start the permission flow through
        // AllowPermissionAction.
        if (itemData.box == null) {
            installApkAndLaunch(itemData, uid) {
                context?.let { BoxRepository.getLocalApk(it, uid, Config.WX_PACK_NAME) {
                        waitingDialog?.cancel()
                    }
                }
            }
        } else {
            // Read into a local val so the null check smart-casts box to a non-null value.
            val box = itemData.box
            if (box != null) {
                ToastUtil.show(context, "正在打开应用，请耐心等待")
                AllowPermissionAction(this).invoke(box)
            }
        }
    }

    fun installApkAndLaunch(itemData: AppResource, uid: Int, res: () -> Unit) {
        // Installs only when the item name equals this fixed string; for any other name nothing is
        // installed and res is not called.
        if (itemData.name == "微信") {
            ToastUtil.show(context, "正在安装应用，请耐心等待")
            viewModel?.installApp(requireContext(), Config.WX_PACK_NAME, uid, InstallSuccessCallback(res))
        }
    }

    fun showAppControlDialog(itemData: AppResource) {
        AppFuncDialog(requireActivity(), itemData) {
            // Every option except "trans" first resolves the user through getUserInfo and then
            // runs a matching action object; unknown types are ignored.
            when (it.type) {
                "delete" -> getUserInfo(AppControlUninstall(itemData, this))
                "uninstall" -> getUserInfo(AppControlUninstallPackage(this, itemData))
                "kill" -> getUserInfo(AppControlForceStop(itemData, this))
                "trans" -> {
                    val intent = Intent(activity, TransActivity::class.java)
                    startActivity(intent)
                }
                "disguise" -> getUserInfo(AppControlOpenDisguise(itemData, this))
            }
        }
    }

    private fun showGuideDialog(view: View) {
        // Highlights the tapped app cell with a rounded rectangle (radius 30, padding 0) and
        // places the hint layout to its right, under the label "guide" with alwaysShow(false).
        NewbieGuide.with(requireActivity())
            .setLabel("guide")
            .alwaysShow(false)
            .addGuidePage(
                GuidePage.newInstance().addHighLight(
                    view,
                    HighLight.Shape.ROUND_RECTANGLE,
                    30,
                    0,
                    RelativeGuide(R.layout.dialog_click_hint, Gravity.RIGHT)
                )
            )
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep ticking after the fragment is gone.
        timer?.cancel()
    }

    /**
     * Left empty because every view is wired in initView to its own listener.
     */
    override fun click(v: View) {
    }
}
