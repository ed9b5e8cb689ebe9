/*
 * Base for fragments. onCreateView runs the subclass's initView, then initData, then registers a
 * main-looper handler with Config so a message with what 65536 triggers refreshUserInfo, and
 * onDestroyView clears it. Clicks delivered to onClick are forwarded to the abstract click.
 * Helpers read user info and base price from the default MMKV store, fall back to DataManager when
 * a token exists, and gate actions behind login, membership, BaseApp initialization and runtime
 * permissions.
 */
package com.global.tool.hidden.ui.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.ui.dialog.HintDialog
import com.global.tool.hidden.ui.login.LoginActivity
import com.global.tool.hidden.ui.pay.PayActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.LivePermissions
import com.global.tool.hidden.util.PermissionPageUtils
import com.global.tool.hidden.util.PermissionResult
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.bean.BasePrice
import com.ql.recovery.bean.UserInfo
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.ql.recovery.manager.PayManager
import com.tencent.mmkv.MMKV

abstract class BaseFragment: Fragment(),View.OnClickListener {

    private var mContext:Context? = null

    private val mmkv:MMKV = MMKV.defaultMMKV()

    /**
     * Each view keeps its own time in this closure. A click within 800 ms of the previous one is
     * dropped, and time updates even for dropped clicks. Example: clicks at 0, 500 and 1400 ms
     * run, drop, run, since the gaps are 500 and 900.
     */
    fun View.setSafeListener(action: () -> Unit) {
        var time = 0L
        setOnClickListener {
            val delayTime = System.currentTimeMillis() - time
            time = System.currentTimeMillis()
            if (delayTime < 800) {
                return@setOnClickListener
            }
            action()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initData and initHandler both run after the view is built but before onCreateView
        // returns it.
        val view = initView(inflater,container,savedInstanceState)
        initData()
        initHandler()
        return view
    }

    protected abstract fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    protected abstract fun initData()


    override fun onClick(v: View) {
        click(v)
    }

    protected abstract fun click(v: View)

    fun getLocalStorage():MMKV{
        return mmkv
    }

    @JvmField
    val localStorage: MMKV = mmkv

    protected fun initHandler(){
        // The handler runs on the main looper, so refreshUserInfo is called on the UI thread.
        Config.setBaseFragmentHandler(@SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = activity
                // 65536: request to refresh the user info
                if (msg.what == 65536){
                    // Skips the refresh when the fragment is not attached to an activity.
                    if(activity != null){
                        refreshUserInfo()
                    }
                }
            }
        })
    }

    /**
     * Does nothing here.
     */
    fun onActivityResume() {}

    protected abstract fun refreshUserInfo()

    /**
     * The cache-then-fetch path matches getBasePrice, but fetched info is not stored, and res is
     * never called without cached info or a token.
     */
    fun getUserInfo(res:(info:UserInfo) -> Unit){
        val info = getLocalStorage().decodeParcelable("user_info",UserInfo::class.java)
        if(info == null){
            val token = getLocalStorage().decodeString("access_token")
            if(token != null){
                DataManager.getUserInfo { res(it) }
            }
        } else {
            res(info)
        }
    }

    /**
     * Only cached user info counts. When it is missing, LoginActivity opens and res is not called,
     * even after a later login.
     */
    protected fun checkLogin(res:(info:UserInfo) -> Unit){
        val info = getLocalStorage().decodeParcelable("user_info",UserInfo::class.java)
        if(info == null){
            activity?.let {
                val intent = Intent(it,LoginActivity::class.java)
                startActivity(intent)
            }
        } else {
            res(info)
        }
    }

    /**
     * When BaseApp is not initialized, a HintDialog is shown instead of running callback. Only the
     * Right choice acts, killing this app's own process through AppUtil.amKillProcess.
     */
    fun checkEngineerState(callback:()->Unit){
        if(BaseApp.isInit()){
            callback()
        } else{
            HintDialog(requireActivity(),
                "\u63d0\u793a",
                "\u4e3a\u4e86\u4fdd\u8bc1\u9690\u85cfAPP\u670d\u52a1\u7684\u6b63\u5e38\u8fd0\u884c\uff0c\u9700\u8981\u4ee5\u7279\u5b9a\u7684\u9891\u7387\uff08\u79d2\u7ea7\uff09\u4e0e\u624b\u673a\u7cfb\u7edf\u4ea4\u6362\u6570\u636e\uff0c\u8be6\u60c5\u89c1\u9690\u79c1\u653f\u7b56\uff0c\u6211\u4eec\u5bf9\u60a8\u7684\u9690\u79c1\u6570\u636e\u4e0d\u6536\u96c6\u4e0d\u4e0a\u4f20\u3002\u9690\u85cf\u670d\u52a1\u9700\u8981\u91cd\u542f\u5e94\u7528\uff0c\u662f\u5426\u91cd\u542f\uff1f",
                true,
                "\u53d6\u6d88",
                "\u7acb\u5373\u91cd\u542f") {
                dialog,type ->
                dialog.cancel()
                when (type) {
                    HintDialog.Type.Right -> AppUtil.amKillProcess(requireContext(),requireContext().packageName)
                    else -> {}
                }
            }
        }
    }

    /**
     * Without cached user info, CHANNEL_ID 2 leads to LoginActivity and any other channel to
     * PayActivity. With info, PayManager decides: MEMBER runs task, COMMON opens PayActivity, and
     * any other status does nothing.
     */
    protected fun checkMemberState(context: Context, task:(info:UserInfo) -> Unit){
        val info = getLocalStorage().decodeParcelable("user_info",UserInfo::class.java)
        if(info == null){
            activity?.let {
                if(Config.CHANNEL_ID == 2){
                    val intent = Intent(it,LoginActivity::class.java)
                    startActivity(intent)
                } else{
                    val intent = Intent(it,PayActivity::class.java)
                    startActivity(intent)
                }
            }
        } else{
            PayManager.get().checkPay(context) {
                when(it){
                    PayManager.Status.MEMBER -> {
                        task.invoke(info)
                    }
                    PayManager.Status.COMMON -> {
                        activity?.let {
                            val intent = Intent(it,PayActivity::class.java)
                            startActivity(intent)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    protected fun getBasePrice(res:(price:BasePrice) -> Unit){
        val price = getLocalStorage().decodeParcelable("base_price",BasePrice::class.java)
        if(price != null){
            res(price)
        } else {
            val token = getLocalStorage().decodeString("access_token")
            if(token != null){
                DataManager.getBasePrice {
                    getLocalStorage().encode("base_price",it)
                    res(it)
                }
            }
        }
    }


    /**
     * Both rationale and deny send the user to the permission settings page through
     * PermissionPageUtils.
     */
    protected fun checkPermissions(success:() -> Unit){
        requestPermission(arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )){
            when(it){
                "grant" -> success()
                "rationale" ->{
                    PermissionPageUtils(requireContext()).jumpPermissionPage()
                }
                "deny" -> {
                    PermissionPageUtils(requireContext()).jumpPermissionPage()
                }
            }
        }
    }

    protected fun checkReadAndWritePermissions(success:() -> Unit){
        requestPermission(arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ),{
            // Here a rationale result does nothing, and only deny opens the settings page.
            when(it){
                "grant" -> success()
                "rationale" ->{

                }
                "deny" -> {
                    PermissionPageUtils(requireContext()).jumpPermissionPage()
                }
                else -> {}
            }
        })
    }

    /**
     * Maps each PermissionResult to the string "grant", "rationale" or "deny", with this fragment
     * as the lifecycle owner for the observer.
     */
    private fun requestPermission(permissions: Array<String>,method:(state:String) -> Unit){
        LivePermissions(this)
            .request(*permissions)
            .observe(this) {
                when (it) {
                    is PermissionResult.Grant -> method("grant")
                    is PermissionResult.Rationale -> {
                        // method runs once per listed permission, so two permissions needing
                        // rationale call it twice.
                        for (i in it.permissions.indices){
                            JLog.i("Rationale:${it.permissions[i]}")
                            method("rationale")
                        }
                    }
                    is PermissionResult.Deny -> {
                        // The toast appears once per Deny result, before the per-permission
                        // callbacks.
                        ToastUtil.showShort(context,"please open the related permissions")
                        for (i in it.permissions.indices){
                            JLog.i("deny:${it.permissions[i]}")
                            method("deny")
                        }
                    }
                    else -> {}
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the handler stops refresh messages from reaching this fragment once its view is
        // gone.
        Config.setBaseFragmentHandler(null)
    }
}
