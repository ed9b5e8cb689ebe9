package com.global.tool.hidden.ui.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ItemCalculatorBinding
import com.global.tool.hidden.manager.AppManager
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.start.StartViewModel
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.LivePermissions
import com.global.tool.hidden.util.OrientationCalculator
import com.global.tool.hidden.util.PermissionResult
import com.global.tool.hidden.util.SysWindowUi
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.ql.recovery.adapter.DataAdapter
import com.ql.recovery.bean.BasePrice
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.global.tool.hidden.util.ToastUtil
import com.tencent.mmkv.MMKV
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.math.BigDecimal
import java.util.regex.Pattern

import javax.script.ScriptEngine
import javax.script.ScriptEngineManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Every screen is drawn inside ActivityBaseBinding. The calculator and web layers sit over flBase
 * and hide it until the password is entered. Subclasses fill in getViewBinding, initView and
 * initData.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    private var mmkv: MMKV = MMKV.defaultMMKV()
    private lateinit var binding: ActivityBaseBinding

    private var handler: Handler = Handler(Looper.getMainLooper())
    private var viewModel: StartViewModel? = null
    private var scriptEngine: ScriptEngine? = null
    private lateinit var adapter: DataAdapter<String>
    private var isShowCalculator = false
    private var isLock = false
    private var indexList = ArrayList<String>()
    private val searchUrl = "https://wap.sogou.com/"
    private val noteUrl = "https://www.lmcjl.com/index/notepad/index.html"

    private var calculator: OrientationCalculator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseBinding.inflate(layoutInflater)
        // Subclasses get the binding before setContentView, so their content is in place when the
        // root is attached.
        getViewBinding(binding)
        setContentView(binding.root)
        // Create the view model before initIndexList, which reads calculatorList from it.
        viewModel = ViewModelProvider(this).get(StartViewModel::class.java)
        setStatusBarLight()
        initHandler()
        initView()
        initData()
        setOrientationCalculator()
        initWebView()
        initIndexList()
        // If no engine named "rhino" is found, eval yields null, "null" fails BigDecimal parsing,
        // and every "=" shows "Wrong Format".
        scriptEngine = ScriptEngineManager().getEngineByName("rhino")
        binding.includeCalculator.ivClosePwd.setOnClickListener {
            binding.includeCalculator.flPwd.visibility = View.GONE
            // The hint hides at once. The key is written only once getUserInfo yields a user, so
            // with no cached user and no access token nothing is stored.
            getUserInfo {
                getLocalStorage().encode("close_password", it.id)
            }
        }
        binding.includeWeb.ivClosePwd.setOnClickListener {
            binding.includeWeb.flPwd.visibility = View.GONE
            getUserInfo {
                getLocalStorage().encode("close_password", it.id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-register on every resume so that Config's handler drives the bindings of the
        // foreground activity, not a paused one.
        initHandler()
        checkPwdShow()
        // 开启方向传输器
        if (getLocalStorage().decodeBool("service_agree", false)) {
            // calculator exists only when service_agree was set in onCreate; otherwise this is a
            // no-op.
            calculator?.registerListener()
        }
        // 隐藏APP
        if (getLocalStorage().decodeBool("hide", false)) {
            // While "hide" is set, FLAG_SECURE blocks screenshots and blanks the recents
            // thumbnail. The flag is cleared otherwise, so a change takes effect on the next
            // resume.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onPause() {
        super.onPause()
        // 注销方向传输器
        if (getLocalStorage().decodeBool("service_agree", false)) {
            calculator?.unRegisterListener()
        }
    }

    override fun onStop() {
        super.onStop()
        // The recents exclusion follows "hide" each time the activity leaves the screen.
        checkHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        calculator = null
        // Only activities whose class name contains "StartActivity" keep their recents exclusion
        // after being destroyed.
        if (!this.javaClass.name.contains("StartActivity")) {
            AppUtil.clearExcludeFromRecents(this)
        }
        binding.includeWeb.webview.removeAllViews()
        binding.includeWeb.webview.destroy()
    }

    protected abstract fun getViewBinding(baseBinding: ActivityBaseBinding)

    protected abstract fun initView()

    protected abstract fun initData()

    protected fun setStatusBarLight() {
        SysWindowUi.hideStatusNavigationBar(this, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        val insetsController = ViewCompat.getWindowInsetsController(binding.root)
        insetsController?.show(WindowInsetsCompat.Type.statusBars())
        insetsController?.isAppearanceLightStatusBars = true
    }

    protected fun setStatusBarDark() {
        SysWindowUi.hideStatusNavigationBar(this, true)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent, null)
        val insetsController = ViewCompat.getWindowInsetsController(binding.root)
        insetsController?.show(WindowInsetsCompat.Type.statusBars())
        insetsController?.isAppearanceLightStatusBars = false
    }

    private fun initHandler() {
        Config.setBaseHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // 65536: 隐藏主界面; 65537: 按别名显示伪装界面并锁定
                when (msg.what) {
                    65536 -> {
                        binding.flBase.visibility = View.INVISIBLE
                    }
                    65537 -> {
                        val alias = getLocalStorage().decodeString("alias")
                        // A missing alias leaves both layers as they are and isLock unchanged.
                        if (alias != null) {
                            when (alias) {
                                "Calculator", "DefaultAlias" -> {
                                    isLock = true
                                    binding.includeCalculator.root.visibility = View.VISIBLE
                                    binding.includeWeb.root.visibility = View.INVISIBLE
                                }
                                else -> {
                                    isLock = true
                                    binding.includeWeb.root.visibility = View.VISIBLE
                                    binding.includeCalculator.root.visibility = View.INVISIBLE
                                    // Reload the web layer so its page and input hooks match the
                                    // current alias.
                                    initWebView()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun checkHide() {
        if (getLocalStorage().decodeBool("hide", false)) {
            AppUtil.setExcludeFromRecents(this, true)
        } else {
            AppUtil.setExcludeFromRecents(this, false)
        }
    }

    protected fun checkLogin(res: (UserInfo) -> Unit) {
        // With no stored user, LoginActivity opens and res is not called.
        val userInfo = getLocalStorage().decodeParcelable<UserInfo>("user_info", UserInfo::class.java)
        if (userInfo == null) {
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            res.invoke(userInfo)
        }
    }

    fun getLocalStorage(): MMKV {
        return mmkv
    }

    @JvmField
    val localStorage: MMKV = mmkv

    /**
     * 是否开启手机旋转计算器
     */
    private fun setOrientationCalculator() {
        if (getLocalStorage().decodeBool("service_agree", false)) {
            calculator = OrientationCalculator(this) {
                // "overturn" is read on every event, so toggling it needs no re-creation.
                // finishAndRemoveTask also drops the task from recents.
                if (getLocalStorage().decodeBool("overturn", false)) {
                    finishAndRemoveTask()
                }
            }
        }
    }

    /**
     * 设置手机别名
     */
    protected fun setAlias() {
        getLocalStorage().decodeString("alias")
        AppManager.getAliasList()
    }

    fun isOpenGps(): Boolean {
        val service = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun openGPSSetting(activity: Activity, requestCode: Int) { // 跳转到gps设置
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }

    fun openGPSSetting(fragment: Fragment, requestCode: Int) { // 跳转到gps设置
        fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
    }

    /**
     * 获取基础价格配置(base_price)
     * @param res 回调方法
     */
    protected fun getBasePrice(res: (BasePrice) -> Unit) {
        // A cached price answers at once. Otherwise it is fetched only when an access token
        // exists, and stored so later calls skip the network. With neither, res is never called.
        val basePrice =
            getLocalStorage().decodeParcelable<BasePrice>("base_price", BasePrice::class.java)
        if (basePrice != null) {
            res.invoke(basePrice)
            return
        }
        if (getLocalStorage().decodeString("access_token") != null) {
            DataManager.getBasePrice {
                getLocalStorage().encode("base_price", it)
                res.invoke(it)
            }
        }
    }

    /**
     * 申请读和写权限
     */
    fun checkReadAndWritePermissions(isPermitted: () -> Unit) {
        val permissions =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // isPermitted runs whether the request is granted, needs a rationale or is denied. Use the
        // Boolean overload to test the grant.
        requestPermission(permissions) {
            isPermitted()
        }
    }

    /**
     * 申请录音和摄像头权限
     */
    protected fun checkCustomerPermissions(isPermitted: () -> Unit) {
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        requestPermission(permissions) {
            isPermitted()
        }
    }

    /**
     * 判断是不是拥有读和写权限
     */
    protected fun checkReadAndWritePermissions(): Boolean {
        val permissions =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // 0 is PERMISSION_GRANTED, and both permissions must be granted.
        return checkSelfPermission(permissions[0]) == 0 && checkSelfPermission(permissions[1]) == 0
    }

    /**
     * 申请读取手机信息的权限
     */
    protected fun checkReadPhoneStatePermissions(isPermitted: () -> Unit) {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
        requestPermission(permissions) {
            isPermitted()
        }
    }

    /**
     * 判断是不是拥有读取手机信息的权限
     */
    protected fun checkReadPhoneStatePermissions(): Boolean {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
        return checkSelfPermission(permissions[0]) == 0
    }

    /**
     * 申请定位相关权限
     * @param success 回调方法
     */
    protected fun checkLocationPermissions(success: (String) -> Unit) {
        requestPermission(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // success receives "grant", "rationale" or "deny". Callers must check the string,
            // because it fires on refusal too.
            success.invoke(it)
        }
    }

    /**
     * 申请悬浮窗权限
     */
    protected fun requestFloatPermission(res: (Boolean) -> Unit) {
        PermissionUtils.requestPermission(this, object : OnPermissionResult {
            override fun permissionResult(isOpen: Boolean) {
                res(isOpen)
            }
        })
    }

    /**
     * 申请相关权限
     * @param permissions 权限数组
     * @param method 权限监听回调
     */
    private fun requestPermission(permissions: Array<String>, method: (String) -> Unit) {
        val livePermissions = LivePermissions(this)
        val result = livePermissions.request(*permissions)
        result.observe(this) {
            if (it is PermissionResult.Grant) {
                method.invoke("grant")
            } else if (it is PermissionResult.Rationale) {
                ToastUtil.showShort(this, "please open the related permissions")
                method.invoke("rationale")
            } else if (it is PermissionResult.Deny) {
                ToastUtil.showShort(this, "please open the related permissions")
                method.invoke("deny")
            }
        }
    }

    /**
     * 获取用户信息(user_info)
     */
    fun getUserInfo(res: (UserInfo) -> Unit) {
        // A fetched user is not written back to storage, so each call without a cached user goes
        // to the network again.
        val userInfo = getLocalStorage().decodeParcelable("user_info", UserInfo::class.java)
        if (userInfo == null) {
            if (getLocalStorage().decodeString("access_token") != null) {
                DataManager.getUserInfo {
                    res.invoke(it)
                }
            }
        } else {
            res.invoke(userInfo)
        }
    }

    /**
     * 禁止字体跟随系统变化
     */
    override fun getResources(): Resources {
        // This runs on every getResources call. It resets the configuration to defaults, so
        // fontScale stays 1.0 whatever the system text size.
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    /**
     * 检测密码的显示,隐藏操作
     */
    private fun checkPwdShow() {
        val closePwd = getLocalStorage().decodeBool("close_password", false)
        if (closePwd) {
            binding.includeCalculator.flPwd.visibility = View.GONE
            binding.includeWeb.flPwd.visibility = View.GONE
        } else {
            binding.includeCalculator.flPwd.visibility = View.VISIBLE
            binding.includeWeb.flPwd.visibility = View.VISIBLE
            val pwd = getLocalStorage().decodeString("password")
            // The hint text is left as it was when no password is stored.
            if (pwd != null) {
                binding.includeCalculator.tvPasswordHint.text =
                    Html.fromHtml("你的密码是: <font color=\"#4976F1\">" + pwd + "</font> 关闭后不再显示")
                binding.includeWeb.tvPasswordHint.text =
                    Html.fromHtml("你的密码是: <font color=\"#4976F1\">" + pwd + "</font> 关闭后不再显示")
            }
        }
    }

    /**
     * 初始化首页计算器内容
     */
    private fun initIndexList() {
        val width = AppUtil.getScreenWidth(this)
        adapter =
            DataAdapter.Builder<String>()
                .setLayoutId(R.layout.item_calculator)
                .setData(indexList)
                .addBindView { itemView: View, itemData: String ->
                    val itemBinding = ItemCalculatorBinding.bind(itemView)
                    itemBinding.tvIndexName.text = itemData
                    val params = itemView.layoutParams
                    // The cells are square at a fifth of the screen width; on a 1080 px screen
                    // they are 216 px. The grid has 4 columns.
                    params.width = (width / 5)
                    params.height = (width / 5)
                    itemView.layoutParams = params
                    itemView.setOnClickListener {
                        val result = binding.includeCalculator.tvNumber.text.toString()
                        when (itemData) {
                            "=" -> calculate(result)
                            "^" -> {
                                // Backspace keeps "0" as it is and turns any single character into
                                // "0". "12" becomes "1"; "7" becomes "0".
                                if (result == "0") {
                                    return@setOnClickListener
                                }
                                if (result.length == 1) {
                                    binding.includeCalculator.tvNumber.text = "0"
                                } else {
                                    binding.includeCalculator.tvNumber.text =
                                        binding.includeCalculator.tvNumber.text.subSequence(
                                            0,
                                            binding.includeCalculator.tvNumber.text.length - 1
                                        ).toString()
                                }
                            }
                            "AC" -> {
                                // Clear the display and input state. lastExpression is left alone
                                // here; addOperand clears it later.
                                binding.includeCalculator.tvNumber.text = ""
                                openParenthesis = 0
                                dotUsed = false
                                equalClicked = false
                            }
                            "+/-" -> {
                                // The sign toggles only when the display is digits alone, so "12"
                                // becomes "-12". "-12", "1.5" and expressions stay unchanged.
                                checkNumber(result) {
                                    val number = result.toDouble()
                                    if (number < 0) {
                                        binding.includeCalculator.tvNumber.text = result.replace("-", "")
                                    } else {
                                        binding.includeCalculator.tvNumber.text = "-" + result
                                    }
                                }
                            }
                            "." -> {
                                if (addDot()) {
                                    equalClicked = false
                                }
                            }
                            "÷" -> {
                                if (addOperand("÷")) {
                                    equalClicked = false
                                }
                            }
                            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" -> {
                                if (addNumber(itemData)) {
                                    equalClicked = false
                                }
                            }
                            "-", "x", "+", "%" -> {
                                if (addOperand(itemData)) {
                                    equalClicked = false
                                }
                            }
                        }
                    }
                }
                .create()

        binding.includeCalculator.rcCalculator.adapter = adapter
        binding.includeCalculator.rcCalculator.layoutManager = GridLayoutManager(this, 4)
        if (viewModel != null) {
            indexList.clear()
            // indexList is the adapter's backing list, so fill it in place and notify.
            indexList.addAll(viewModel!!.getCalculatorList())
            adapter.notifyDataSetChanged()
        }
    }


    private fun initWebView() {
        // The alias is read once. "Novel" and "Notebook" are rewritten to "DefaultAlias" in
        // storage, but the local alias keeps the old value for the onPageFinished hooks below.
        // Only "Search" loads a page.
        val alias = getLocalStorage().decodeString("alias")
        JLog.d("alias = $alias")
        when (alias) {
            "Search" -> {
                binding.includeWeb.webview.loadUrl(searchUrl)
            }
            "Novel" -> {
                getLocalStorage().encode("alias", "DefaultAlias")
            }
            "Notebook" -> {
                getLocalStorage().encode("alias", "DefaultAlias")
            }
        }
        binding.includeWeb.webview.settings.let {
            it.javaScriptEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true
        }
        // After each page load, an input listener on the element with the given id forwards every
        // change to Android.onData. If the id is absent, the script fails in the page and nothing
        // is forwarded.
        binding.includeWeb.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                when (alias) {
                    "Search" -> {
                        view?.loadUrl(
                            "javascript:(function() {var input = document.getElementById('keyword');input.addEventListener('input', function(){Android.onData(input.value);});})()"
                        )
                    }
                    "Novel" -> {
                        view?.loadUrl(
                            "javascript:(function() {var input = document.getElementById('s_key');input.addEventListener('input', function(){Android.onData(input.value);});})()"
                        )
                    }
                    "Notebook" -> {
                        view?.loadUrl(
                            "javascript:(function() {var input = document.getElementById('title');input.addEventListener('input', function(){Android.onData(input.value);});})()"
                        )
                    }
                }
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning false lets the WebView follow every navigation itself.
                return false
            }
        }
        binding.includeWeb.webview.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun onData(data: String) {
                // Hop to the main thread before touching views or the WebView URL.
                handler.post {
                    // Only accept input when the page's scheme and host match searchUrl or
                    // noteUrl, ignoring case and path; for example, any https page on
                    // wap.sogou.com passes.
                    if (!isBridgePage(binding.includeWeb.webview.url)) {
                        return@post
                    }
                    val password = getLocalStorage().decodeString("password")
                    // The whole field value must equal the stored password. A partial match or a
                    // null password never unlocks.
                    if (password == data) {
                        AppUtil.hideSoftKeyboard(this@BaseActivity, binding.includeWeb.root)
                        binding.includeWeb.root.visibility = View.INVISIBLE
                        binding.flBase.visibility = View.VISIBLE
                        isLock = false
                    }
                }
            }
        }, "Android")
    }

    private fun isBridgePage(url: String?): Boolean {
        // A null URL, or a list entry without a host, never matches.
        val uri = url?.let { Uri.parse(it) } ?: return false
        return listOf(searchUrl, noteUrl).any {
            val page = Uri.parse(it)
            page.scheme == uri.scheme && page.host != null && page.host.equals(uri.host, ignoreCase = true)
        }
    }

    override fun onBackPressed() {
        val alias = getLocalStorage().decodeString("alias")
        when (alias) {
            // In calculator mode, back does nothing while locked. In web mode, the WebView history
            // is used up first.
            null, "Calculator", "DefaultAlias" -> {
                if (!isLock) {
                    super.onBackPressed()
                }
            }
            else -> {
                if (binding.includeWeb.webview.canGoBack()) {
                    binding.includeWeb.webview.goBack()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    companion object {
        // 定义数字类别常量，方便后面对数字进行归类
        private const val IS_NUMBER = 0     // 数字
        private const val IS_OPERAND = 1    // 运算符
        private const val IS_OPEN_PARENTHESIS = 2   // 左括号
        private const val IS_CLOSE_PARENTHESIS = 3  // 右括号
        private const val IS_DOT = 4       // 小数点
    }

    // 声明全局变量
    private var openParenthesis = 0      // 判断已开启的括号数量
    private var dotUsed = false         // 判断输入内容中的点是否已经被使用了一次
    private var equalClicked = false        // 监听是否被点击了一次"="号
    private var lastExpression = ""     // 存放上一个算式

    private fun addDot(): Boolean {
        var success = false
        binding.includeCalculator.tvNumber.let { tvNumber ->
            if (tvNumber.text.isEmpty()) {
                // A dot on an empty display becomes "0.".
                tvNumber.text = "0."
                dotUsed = true
                success = true
            } else {
                if (!dotUsed) {   // 判断点是否已被使用
                    // 判断最后一个字符是什么，方便后面进行拼接到最后位置
                    val lastType = defineLastCharacter("" + tvNumber.text[tvNumber.text.length - 1])
                    when (lastType) {
                        IS_OPERAND -> {
                            tvNumber.text = tvNumber.text.toString() + "0."
                            dotUsed = true
                            success = true
                        }
                        IS_NUMBER -> {
                            tvNumber.text = tvNumber.text.toString() + "."
                            dotUsed = true
                            success = true
                        }
                    }
                }
            }
        }
        return success
    }

    /**
     * 括号
     */
    private fun addParenthesis(): Boolean {
        var success = false
        binding.includeCalculator.tvNumber.let { tvNumber ->
            val strLength = tvNumber.text.length
            // openParenthesis counts the unclosed "(" and decides whether the key opens or closes.
            if (strLength == 0) {           // 说明最开始就输入括号
                tvNumber.text = tvNumber.text.toString() + "("
                dotUsed = false
                openParenthesis++
                success = true
            } else if (openParenthesis > 0 && strLength > 0) {     // 说明括号已开启了
                val lastType = defineLastCharacter("" + tvNumber.text[strLength - 1])
                when (lastType) {
                    IS_NUMBER -> {
                        tvNumber.text = tvNumber.text.toString() + ")"
                        openParenthesis--
                        dotUsed = false
                        success = true
                    }
                    IS_OPERAND -> {
                        tvNumber.text = tvNumber.text.toString() + "("
                        openParenthesis++
                        dotUsed = false
                        success = true
                    }
                    IS_OPEN_PARENTHESIS -> {
                        tvNumber.text = tvNumber.text.toString() + "("
                        openParenthesis++
                        dotUsed = false
                        success = true
                    }
                    IS_CLOSE_PARENTHESIS -> {
                        tvNumber.text = tvNumber.text.toString() + ")"
                        openParenthesis--
                        dotUsed = false
                        success = true
                    }
                }
            } else if (openParenthesis == 0 && strLength > 0) {
                val lastType = defineLastCharacter("" + tvNumber.text[strLength - 1])
                when (lastType) {
                    IS_OPERAND -> {
                        tvNumber.text = tvNumber.text.toString() + "("
                        dotUsed = false
                        openParenthesis++
                        success = true
                    }
                    else -> {
                        // With no bracket open and no operator before it, implicit multiplication
                        // is inserted: "5" becomes "5x(".
                        tvNumber.text = tvNumber.text.toString() + "x("
                        dotUsed = false
                        openParenthesis++
                        success = true
                    }
                }
            }
        }
        return success
    }

    /**
     * 运算符
     */
    private fun addOperand(operand: String): Boolean {
        var success = false
        binding.includeCalculator.tvNumber.let { tvNumber ->
            val strLength = tvNumber.text.length
            if (strLength > 0) {
                val lastString = "" + tvNumber.text[strLength - 1]
                // Two operators in a row are refused. "5+" followed by "x" stays "5+".
                if (lastString == "+" || lastString == "-" || lastString == "x" || lastString == "÷" || lastString == "%") {    // 连续两个运算符，则提示错误
                    Toast.makeText(applicationContext, "Wrong format", Toast.LENGTH_LONG).show()
                } else if (operand == "%") {   // 输入运算%
                    val lastType = defineLastCharacter(lastString)
                    if (lastType == IS_NUMBER) {
                        tvNumber.text = tvNumber.text.toString() + operand
                        dotUsed = false
                        equalClicked = false
                        // A new operator drops the saved tail, so the next "=" starts fresh.
                        lastExpression = ""
                        success = true
                    }
                } else {
                    tvNumber.text = tvNumber.text.toString() + operand
                    dotUsed = false
                    equalClicked = false
                    lastExpression = ""
                    success = true
                }
            } else {    // 说明直接输入运算符
                Toast.makeText(
                    applicationContext,
                    "Wrong Format. Operand Without any numbers?",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        return success
    }

    /**
     * 数字
     */
    private fun addNumber(number: String): Boolean {
        var success = false
        binding.includeCalculator.tvNumber.let { tvNumber ->
            val strLength = tvNumber.text.toString().length
            if (strLength > 0) {
                val currentString = "" + tvNumber.text[strLength - 1]
                val currentType = defineLastCharacter(currentString)
                // A lone "0" is kept, so "0" then "5" gives "05". An input starting with "00" is
                // rejected by calculate.
                if (strLength == 1 && currentType == IS_NUMBER && currentString == "0") {   // 说明开始输入数字
                    tvNumber.text = tvNumber.text.toString() + number
                    success = true
                } else if (currentType == IS_OPEN_PARENTHESIS) {
                    tvNumber.text = tvNumber.text.toString() + number
                    success = true
                } else if (currentType == IS_CLOSE_PARENTHESIS || currentString == "%") {
                    // Implicit multiplication after ")" or "%": "50%" then "2" gives "50%x2".
                    tvNumber.text = tvNumber.text.toString() + "x" + number
                    success = true
                } else if (currentType == IS_NUMBER || currentType == IS_OPERAND || currentType == IS_DOT) {
                    tvNumber.text = tvNumber.text.toString() + number
                    success = true
                }
                // The password is compared with the whole display after every digit key, even when
                // no digit was appended. With password "1234", typing 1, 2, 3, 4 from an empty
                // display unlocks on the fourth key.
                val password = getLocalStorage().decodeString("password")
                if (password == binding.includeCalculator.tvNumber.text.toString()) {
                    binding.includeCalculator.root.visibility = View.INVISIBLE
                    binding.flBase.visibility = View.VISIBLE
                    binding.includeCalculator.tvNumber.text = ""
                    openParenthesis = 0
                    dotUsed = false
                    equalClicked = false
                    isLock = false
                }
            } else {
                tvNumber.text = tvNumber.text.toString() + number
                success = true
            }
        }
        return success
    }

    /**
     * 想要进行计算
     */
    private fun calculate(input: String) {
        var eval: String
        try {
            JLog.d("input = $input")
            // A leading "00" is refused before evaluation.
            if (input.startsWith("00")) {
                ToastUtil.showShort(this, "非法数字")
                return
            }
            // On a repeated "=", the saved tail is appended to the current result. "2+3" gives 5;
            // pressing "=" again evaluates "5+3" and gives 8.
            val totalString: String = if (equalClicked) {    // 此时要判断是否被点击了多次
                input + lastExpression
            } else {
                saveLastExpression(input)
                input
            }
            // Map to script syntax: % becomes /100, x becomes *, and any non-ASCII character (the
            // ÷ key) becomes /. For example, "50%x2" becomes "50/100*2", which gives 1.
            var temp = scriptEngine?.eval(
                totalString
                    .replace("%".toRegex(), "/100")
                    .replace("x", "*")
                    .replace("[^\\x00-\\x7F]".toRegex(), "/")
            )
            val value = temp.toString()
            // 除以0时结果为Infinity，不能转为BigDecimal
            eval = if (value == "Infinity") {
                value
            } else {
                BigDecimal(value).setScale(8, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
            }
            equalClicked = true
        } catch (exception: Exception) {
            // On failure, the display and equalClicked are left unchanged.
            Toast.makeText(applicationContext, "Wrong Format", Toast.LENGTH_SHORT).show()
            return
        }
        if (eval == "Infinity") {
            Toast.makeText(applicationContext, "Division by zero is not allowed", Toast.LENGTH_SHORT)
                .show()
            // On division by zero, the display goes back to the typed expression.
            binding.includeCalculator.tvNumber.text = input
        } else if (eval.contains(".")) {
            eval = eval.replace("\\.?0*$".toRegex(), "")
            binding.includeCalculator.tvNumber.text = eval
        }
    }

    /**
     * 每次计算完成后，要把此次算式保存起来，第一次无用，第二次可用
     * @param input 算式字符串
     */
    private fun saveLastExpression(input: String) {
        // An empty display throws here. This runs inside calculate's try, so the user sees "Wrong
        // Format".
        val lastString = "" + input[input.length - 1]
        if (input.length > 1) {
            // Keep the operator before the closing bracket group together with the group. For
            // example, "2x(3+4)" saves "x(3+4)".
            if (lastString == ")") {     // 最后一位是 ")" 的情况
                lastExpression = ")"
                var j = 1 // 计算总数偏移量
                for (i in input.length - 2 downTo 0) {
                    if (j > 0) {
                        val stringTemp = "" + input[i]
                        when (stringTemp) {
                            ")" -> {
                                j++
                            }
                            "(" -> {
                                j--
                            }
                        }
                        lastExpression = stringTemp + lastExpression
                    } else {
                        if (defineLastCharacter("" + input[i]) == IS_OPERAND) { // 假如括号前一位是运算符，则直接记录此运算符
                            lastExpression = input[i] + lastExpression
                            break
                        }
                        lastExpression = ""
                        continue
                    }
                }
            } else if (defineLastCharacter("" + lastString) == IS_NUMBER) {   // 最后一位为数值的情况
                lastExpression = lastString
                for (i in input.length - 2 downTo 0) {
                    val stringTemp = "" + input[i]
                    if (defineLastCharacter(stringTemp) == IS_NUMBER || defineLastCharacter(
                            stringTemp
                        ) == IS_DOT
                    ) {
                        lastExpression = stringTemp + lastExpression
                    } else if (defineLastCharacter(stringTemp) == IS_OPERAND) {
                        lastExpression = stringTemp + lastExpression
                        break
                    }
                    if (i == 0) {
                        lastExpression = ""
                    }
                }
            }
        }
    }

    /**
     * Each single character maps to a type. Digits parse as Int; anything outside the listed
     * symbols returns -1.
     */
    private fun defineLastCharacter(lastCharacter: String): Int {
        // 先判断是否是数字
        try {
            lastCharacter.toInt()
            return IS_NUMBER
        } catch (exception: NumberFormatException) {
            // 其他情况再判断
            return when (lastCharacter) {
                "+", "-", "x", "÷", "%" -> IS_OPERAND
                "(" -> IS_OPEN_PARENTHESIS
                ")" -> IS_CLOSE_PARENTHESIS
                "." -> IS_DOT
                else -> -1
            }
        }
    }

    /**
     * 检测是否为整数
     * @param number 要转化的数字
     * @param res 回调方法
     */
    internal fun checkNumber(number: String, res: () -> Unit) {
        try {
            val pattern = "^([0-9]+)$"
            val p = Pattern.compile(pattern)
            // The input is trimmed and must be digits only; "-5" or "1.5" do not call res.
            // Exceptions are swallowed.
            val m = p.matcher(number.trim { it <= ' ' })
            if (m.find()) {
                res.invoke()
            }
        } catch (e: Exception) {
        }
    }
}
