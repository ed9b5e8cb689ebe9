/*
 * Sets up the application process at startup: attachBaseContext initializes MMKV and, once the
 * user has agreed to the service and user info is stored, starts the FCore space engine; onCreate
 * then runs either the full or the reduced setup. Both setup paths register lifecycle tracking and
 * install the main-looper handler in Config.mHandler. The lifecycle tracking keeps a set of
 * resumed, not yet stopped activities that drives the shared foreground flag and a password
 * message. The handler reacts to message codes by showing the floating chat button or a toast from
 * a server message. The companion exposes the foreground and init flags to other code.
 */
package com.global.tool.hidden

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import com.zenvolix.lib.FCore
import com.global.tool.hidden.config.BoxConfigLoader
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.ContextHolder
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.MediaLoader
import com.global.tool.hidden.util.RomUtil
import com.global.tool.hidden.util.ToastUtil
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.ql.recovery.bean.Push
import com.ql.recovery.config.Config
import com.ql.recovery.manager.RetrofitServiceManager
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig

class BaseApp : Application() {

    fun createFloatView() {
        EasyFloat.with(applicationContext)
            .setLayout(R.layout.layout_float_chat) {
                val width = AppUtil.getScreenWidth(applicationContext)
                val params = it.layoutParams
                // The button is a square one sixth of the screen width on each side; for example,
                // a 1080 px wide screen gives 180 x 180 px.
                params.height = width / 6
                params.width = params.height
                it.layoutParams = params
                // A tap sends message 2 to Config.mainHandler and then removes the float, so it
                // must be created again to reappear.
                it.setOnClickListener {
                    Config.mainHandler?.sendEmptyMessage(2)
                    EasyFloat.dismiss()
                }
            }
            .setShowPattern(ShowPattern.ALL_TIME)
            .setSidePattern(SidePattern.RESULT_RIGHT)
            .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
            .registerCallback {
                // If the float window cannot be created, the "flash" flag in MMKV is set to false.
                createResult { isCreated, msg, view ->
                    if (!isCreated) {
                        MMKV.defaultMMKV().encode("flash", false)
                    }
                }
                show { view ->
                }
                hide { view ->
                }
                dismiss {
                }
                touchEvent { view, event ->
                    event.action
                }
                drag { view, motionEvent ->
                }
                dragEnd {  }
            }
            .show()
    }

    /**
     * Holds activities that have resumed and not yet stopped; its size decides foreground versus
     * background and when the password message is sent.
     */
    private val shownActivities = mutableSetOf<Activity>()

    /**
     * ContextHolder gets the base context first, and MMKV must be initialized here before any
     * decode call, because this method, onCreate and initSpaceCore all read from it.
     */
    override fun attachBaseContext(base: Context) {
        ContextHolder.init(base)
        super.attachBaseContext(base)
        initMMKV()
        // FCore is started only after the user agreed to the service and a user_info string is
        // stored; otherwise isInit stays false.
        if (MMKV.defaultMMKV().decodeBool("service_agree", false)) {
            val sp = MMKV.defaultMMKV()
            sp?.run {
                val userInfo = decodeString("user_info")
                userInfo?.run {
                    initSpaceCore()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (MMKV.defaultMMKV().decodeBool("service_agree", false)) {
            // From API 28, getProcessName lets the full setup run only in the process named after
            // the package, so the app's other processes skip it; below 28 every process runs it.
            if (Build.VERSION.SDK_INT >= 28) {
                val processName = getProcessName()
                if (processName == "com.global.tool.hidden") {
                    JLog.d("init sdk")
                    initSDK()
                }
            } else {
                initSDK()
            }
        } else {
            // Without agreement the reduced setup runs, which leaves out the album loader and the
            // X5 web core.
            initSafeSDK()
        }
    }

    private fun initSDK() {
        initChannel()
        initHttpRequest()
        initLifecycle()
        initHandler()
        initRom()
        initUMeng()
        initAlbumLoader()
        initTBS()
    }

    private fun initSafeSDK() {
        initChannel()
        initHttpRequest()
        initLifecycle()
        initHandler()
        initRom()
        initUMeng()
    }

    /**
     * Runs from attachBaseContext, before onCreate, and sets isInit so the companion reports the
     * engine as started.
     */
    private fun initSpaceCore() {
        FCore.get().init(this)
        isInit = true
        JLog.d("FCore isClient = " + FCore.isClient())
        JLog.d("FCore isHost = " + FCore.isHost())
        // The box rules are loaded only when this process is not the FCore host.
        if (!FCore.isHost()) {
            BoxConfigLoader.loadRule()
        }
        FCore.get().processType = FCore.ProcessType.SERVER
        FCore.get().setAllowSystemInteraction(true)
        FCore.get().setBackToHome(true)
        FCore.get().setAutoForeground(true)
        FCore.get().setDisableKill(true)
        FCore.get().setAutoForeground(true)
        FCore.get().setPreloadProcessCount(0)

        // opt_rule defaults to true when unset; the launcher view stays off unless a stored Push
        // setting has launch_push on.
        val sp = MMKV.defaultMMKV()
        sp?.run {
            val opt = decodeBool("opt_rule", true)
            FCore.get().enableOptRule(opt)
            val push = decodeParcelable("push_setting", Push::class.java)
            if (push == null) {
                FCore.get().setEnableLauncherView(false)
            } else {
                FCore.get().setEnableLauncherView(push.launch_push)
            }
        }

    }

    private fun initHttpRequest() {
        RetrofitServiceManager.get().initRetrofitService(this)
    }

    private fun initMMKV() {
        MMKV.initialize(this)
    }

    /**
     * These flags are shared through the companion: isForeground is written by the lifecycle
     * callbacks and isInit by initSpaceCore.
     */
    companion object {

        private var isForeground = false
        private var isInit = false

        fun isForeground(): Boolean = isForeground

        fun isInit(): Boolean = isInit
    }


    /**
     * The channel id is read from the app once and cached in MMKV under channel_id, where -1 means
     * not yet stored. Later starts reuse the cached value instead of calling AppUtil.getChannel.
     */
    private fun initChannel() {
        val sp = MMKV.defaultMMKV()
        val id = sp.decodeInt("channel_id", -1)
        if (id == -1) {
            val channel = AppUtil.getChannel(this)
            sp.encode("channel_id", channel)
            Config.CHANNEL_ID = channel
        } else {
            Config.CHANNEL_ID = id
        }
    }

    private fun initLifecycle() {
        // MMKV is fetched only the first time a resumed activity needs the password value.
        val storage by lazy { MMKV.defaultMMKV() }
        this.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                isForeground = true
                // shownActivities is a set, so resuming the same activity again does not grow it.
                shownActivities.add(activity)
                val name = activity.javaClass.simpleName
                // Screens whose class name contains any of these words never trigger the password
                // message. Other screens trigger it only when a password is stored and they are
                // the only activity in the set. Moving from one screen to another therefore does
                // not repeat it, because the previous screen has not stopped yet.
                if (!name.contains("CalculatorActivity") && !name.contains("StartActivity") && !name.contains(
                        "WebActivity"
                    ) && !name.contains("EncryptDetailActivity") && !name.contains("PayActivity") && !name.contains(
                        "FeedbackActivity"
                    ) && !name.contains("LoginActivity") && !name.contains("AppListActivity")
                ) {
                    if (storage.decodeString("password") != null && shownActivities.size == 1) {
                        // The message goes to Config.baseHandler; if that handler is null, nothing
                        // is sent.
                        Config.baseHandler?.sendEmptyMessage(65537)
                    }
                }
            }

            override fun onActivityPrePaused(activity: Activity) {
                val name = activity.javaClass.simpleName
                if (!name.contains("CalculatorActivity") && !name.contains("StartActivity") && !name.contains(
                        "WebActivity"
                    ) && !name.contains("EncryptDetailActivity") && !name.contains("PayActivity") && !name.contains(
                        "FeedbackActivity"
                    ) && !name.contains("LoginActivity")
                ) {

                }
            }

            override fun onActivityPaused(activity: Activity) {
                val name = activity.javaClass.simpleName
                if (!name.contains("CalculatorActivity") && !name.contains("StartActivity") && !name.contains(
                        "WebActivity"
                    ) && !name.contains("EncryptDetailActivity") && !name.contains("PayActivity") && !name.contains(
                        "FeedbackActivity"
                    ) && !name.contains("LoginActivity")
                ) {
                    if (shownActivities.size == 0) {

                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityStopped(activity: Activity) {
                // Removing on stop rather than on pause keeps the set non-empty while one activity
                // hands over to another. The app is marked as background only when the last one
                // stops.
                shownActivities.remove(activity)
                if (shownActivities.size == 0) {
                    JLog.d("is background")
                    isForeground = false
                }
            }

        })
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    private fun initHandler() {
        val mainLooper = Looper.getMainLooper()
        // The handler is bound to the main looper, so createFloatView and the toasts run on the UI
        // thread.
        Config.mHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    // show the floating chat button
                    65536 -> {
                        createFloatView()
                    }
                    // show a server message; code 20100 also clears the stored login
                    65537 -> {
                        val bundle = msg.data
                        // With no data bundle nothing happens. If code is absent, getInt returns
                        // 0, so the stored login is kept and only the toast is shown.
                        bundle?.run {
                            val code = getInt("code")
                            val message = getString("message")
                            if (code == 20100) {
                                val sp = MMKV.defaultMMKV()
                                sp?.run {
                                    remove("user_info")
                                    remove("access_token")
                                    remove("login_time")
                                }
                            }
                            ToastUtil.showShort(applicationContext, message)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }


    private fun initUMeng() {

    }

    private fun initRom() {
        val rom = RomUtil.getName()
        JLog.i("name = $rom")
        // An empty ROM name leaves Config.ROM at whatever value it already held.
        if (rom != "") {
            Config.ROM = rom
        }
    }

    private fun initAlbumLoader() {
        // Album loads its images through MediaLoader; this happens only in the full setup.
        Album.initialize(
            AlbumConfig.newBuilder(this)
                .setAlbumLoader(MediaLoader())
                .build()
        )
    }

    private fun initTBS() {
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(arg0: Boolean) {

            }

            // After the X5 core finishes loading, the speedy classloader and dex loader service
            // settings are applied. The view init result is not used.
            override fun onCoreInitFinished() {
                val map = HashMap<String, Any>()
                map["use_speedy_classloader"] = true
                map["use_dexloader_service"] = true
                QbSdk.initTbsSettings(map)
            }
        }
        QbSdk.initX5Environment(this, cb)
    }
}
