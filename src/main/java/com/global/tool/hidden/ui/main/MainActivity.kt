/*
 * Hosts the main screen as three bottom tabs, each backed by one fragment, and fills in the hooks
 * of the base fragment activity that builds the tab bar and switches pages. initView runs the
 * startup checks, and initData installs a main-looper handler into the shared Config.mainHandler
 * and then starts observing the view model. The handler closes the task on three message codes: on
 * code 1 only if the stored "hide" flag is set, on code 2 one second after opening a web page, and
 * on code 3 at once. onDestroy clears the shared handler only when it is still the one this
 * instance installed.
 */
package com.global.tool.hidden.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityMainBinding
import com.global.tool.hidden.databinding.LayoutHomeBottomBinding
import com.global.tool.hidden.local.AppInstallReceiver
import com.global.tool.hidden.state.BoxActionState
import com.global.tool.hidden.ui.base.BaseFragment
import com.global.tool.hidden.ui.base.BaseFragmentActivity
import com.global.tool.hidden.ui.box.BoxFragment
import com.global.tool.hidden.ui.dialog.UpdateDialog
import com.global.tool.hidden.ui.home.HomeFragment
import com.global.tool.hidden.ui.mine.MineFragment
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.DoubleUtils
import com.lzf.easyfloat.EasyFloat
import com.ql.recovery.bean.BoxConfig
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 功能：主界面
 */
class MainActivity : BaseFragmentActivity() {

    /**
     * Inflated straight into the base layout's frame by getViewBinding, which must run before
     * initView reads binding.divider.
     */
    private lateinit var binding : ActivityMainBinding

    /**
     * Mirrors the latest userID from userChangeLiveData, which also writes it into
     * BoxConfig.currentUserID.
     */
    private var currentUserID : Int = 0

    /**
     * Index of the tab last tapped, set by onItemClick; starts at 0.
     */
    private var mCheckedFragmentID = DEFAULT_INDEX

    private val viewModel by viewModels<MainViewModel>()
    private lateinit var bottomBinding: LayoutHomeBottomBinding
    private var isLock = true
    /**
     * Kept so onDestroy can tell, by identity, whether Config.mainHandler still belongs to this
     * activity.
     */
    private var ownMainHandler: Handler? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityMainBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        checkAlias()
        checkUpdate()
        checkSystemBar()
        checkFloatView()
        checkWechat()
        AppInstallReceiver.register(this)
    }

    override fun putFragments(): Array<Class<out BaseFragment>> {
        return FRAGMENT_CLASS_ARRAY
    }

    override fun getBottomItemView(index: Int): View {
        // Refreshes the shared label array from string resources on every call, in tab order 0, 1,
        // 2.
        BOTTOM_TEXT_ARRAY[FRAGMENT_HOME] = getString(R.string.title_home)
        BOTTOM_TEXT_ARRAY[FRAGMENT_HOME + 1] = getString(R.string.title_box)
        BOTTOM_TEXT_ARRAY[FRAGMENT_HOME + 2] = getString(R.string.title_mine)
        bottomBinding = LayoutHomeBottomBinding.inflate(layoutInflater)
        // Zero width with weight 1 splits the bar evenly among the three items.
        bottomBinding.homePageBottomLayout.layoutParams = LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1f)
        // Each item starts with its unchecked icon; checkAllBottomItem swaps icon and text colour
        // later.
        bottomBinding.homePageBottomImage.setImageResource(BOTTOM_ICON_UNCHECKED[index])
        bottomBinding.homePageBottomBtnName.text = BOTTOM_TEXT_ARRAY[index]
        return bottomBinding.root
    }

    override fun getFragmentContainerId(): Int {
        return binding.flHomeBody.id
    }

    override fun getBottomLayout(): LinearLayout {
        return binding.llHomeBottom
    }

    override fun checkAllBottomItem(
        item: View?,
        position: Int,
        isChecked: Boolean
    ) {
        item ?: return
        // Binds to the already inflated item, so position must be 0 to 2 to index the icon arrays.
        val binding = LayoutHomeBottomBinding.bind(item)
        binding.homePageBottomImage.setImageResource(
            if (isChecked) BOTTOM_ICON_CHECKED[position] else BOTTOM_ICON_UNCHECKED[position]
        )
        binding.homePageBottomBtnName.setTextColor(if (isChecked) BOTTOM_CHECKED_COLOR else BOTTOM_UNCHECKED_COLOR)
    }

    override fun initData() {
        initHandler()
        observeData()
    }

    //初始化主线程Handler
    private fun initHandler(){
        Config.mainHandler = object : Handler(Looper.getMainLooper()){
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when(msg.what){
                    1 -> {
                        // Defaults to false, so code 1 does nothing unless the flag was stored as
                        // true.
                        val hide : Boolean = localStorage.decodeBool("hide",false)
                        if (hide) finishAndRemoveTask()
                    }
                    2 -> {
                        // 通过Intent跳转到系统浏览器
                        val uri: Uri = Uri.parse("https://www.baidu.com")
                        val intent = Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK makes the browser open in its own task, apart from this one.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                        startActivity(intent);

                        // 1秒后退出app
                        Config.mainHandler?.postDelayed({
                            finishAndRemoveTask()
                        }, 1000)
                    }
                    3 -> finishAndRemoveTask()
                }
            }
        }.also { ownMainHandler = it }
    }

    override fun onDestroy() {
        // Another instance may have replaced the shared handler since, and clearing it then would
        // remove that instance's handler and queued messages.
        if (Config.mainHandler === ownMainHandler) {
            Config.mainHandler?.removeCallbacksAndMessages(null)
            Config.mainHandler = null
        }
        ownMainHandler = null
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Only sets the flag when the whole app, not just this screen, has gone to the background.
        if (!BaseApp.isForeground()){
            isLock = true
        }
    }

    override fun onItemClick(item: View, index: Int) {
        mCheckedFragmentID = index
    }

    /**
     * 监听用户数据变化
     */
    private fun observeData(){
        viewModel.boxActionState.observe(this, boxActionStateObserver)
        // Runs on every emitted user while the activity is at least started.
        viewModel.userChangeLiveData.observe(this, Observer {
            BoxConfig.currentUserID = it.userID
            currentUserID = it.userID
        })
    }

    fun changeFragment(index : Int){
        // The index follows the tab order of FRAGMENT_CLASS_ARRAY, for example 1 selects the
        // second tab.
        setTabSel(binding.llHomeBottom.getChildAt(index),index)
    }

    /**
     * 判断是否需要切换页面
     */
    private fun checkAlias(){
        // Only the presence of the "index" extra matters; its value is never read here.
        if (intent.getStringExtra("index") != null){
            Config.baseHandler?.sendEmptyMessage(65537)
        }
    }

    private fun checkUpdate(){
        // A null result is skipped; any version string that differs, older or newer, opens the
        // dialog, and the download starts only after the permission callback.
        DataManager.getLatestVersion(this){ result ->
            result ?: return@getLatestVersion
            if (result.version != AppUtil.getPackageVersionName(this,packageName)){
                UpdateDialog(this, result) { dialog ->
                    checkReadAndWritePermissions {
                        dialog.download()
                    }
                }
            }
        }
    }

    /**
     * 判断是否需要显示悬浮框
     */
    private fun checkFloatView(){
        val flash = localStorage.decodeBool("flash",false)
        // The stored "flash" flag decides between asking Config.mHandler to show the floating view
        // and dismissing it.
        if (flash) Config.mHandler?.sendEmptyMessage(65536) else EasyFloat.dismiss()
    }

    private fun checkSystemBar(){
        // On the ROM that matches Config.ROM_VIVO the divider keeps its layout defaults.
        if (Config.ROM != Config.ROM_VIVO){
            val height = AppUtil.getNavigationBarHeightIfRoom(this)
            // A positive navigation bar height pads the bottom with the divider; zero or less
            // hides it.
            if (height>0){
                binding.divider.visibility = View.VISIBLE
                binding.divider.height = height
            }else{
                binding.divider.visibility = View.GONE
                binding.divider.height = 0
            }
        }
    }

    /**
     * 微信
     */
    private fun checkWechat(){
        // Recreated on each initView, replacing whatever Config.api held before.
        Config.api = WXAPIFactory.createWXAPI(this,Config.TENCENT_APP_ID, false)
    }

    //双击退出app
    override fun onBackPressed() {
        // A second back press within the window of isFastDoubleClick closes the whole task;
        // otherwise the default back handling runs.
        if (DoubleUtils.isFastDoubleClick()){
            finishAndRemoveTask()
        }else super.onBackPressed()
    }

    /**
     * Left empty, since checkAllBottomItem already sets each item's state.
     */
    override fun refreshBottomItemStatus() {}

    companion object {
        /**
         * 默认选择第一个
         */
        private const val FRAGMENT_HOME = 0

        private const val DEFAULT_INDEX = FRAGMENT_HOME

        /**
         * 选中的底部文字颜色
         */
        const val BOTTOM_CHECKED_COLOR = -0xb6890f
        /**
         * 未选中的底部文字颜色
         */
        const val BOTTOM_UNCHECKED_COLOR = -0x666667

        /**
         * Must keep the same order and length as FRAGMENT_CLASS_ARRAY and BOTTOM_ICON_UNCHECKED.
         */
        val BOTTOM_ICON_CHECKED = arrayOf(
            R.drawable.in_home,
            R.drawable.in_box,
            R.drawable.in_mine
        )

        val BOTTOM_ICON_UNCHECKED = arrayOf(
            R.drawable.out_home,
            R.drawable.out_box,
            R.drawable.out_mine
        )

        /**
         * Declared var and filled in by getBottomItemView, not at declaration.
         */
        var BOTTOM_TEXT_ARRAY = arrayOf("", "", "")

        /**
         * The order here sets the tab order that all index-based lookups in this class rely on.
         */
        val FRAGMENT_CLASS_ARRAY = arrayOf(
            HomeFragment::class.java,
            BoxFragment::class.java,
            MineFragment::class.java
        )
    }

    /**
     * Every state branch is empty, so box action updates cause no visible change here.
     */
    val boxActionStateObserver = Observer<BoxActionState> {
        when(it){
            is BoxActionState.Loading ->{}
            is BoxActionState.Success ->{}
            is BoxActionState.Fail ->{}
        }
    }
}
