/*
 * Receives WeChat SDK callbacks and turns a successful login into a stored client token and a user
 * record. onCreate and onNewIntent pass the incoming intent to the shared API from Config, which
 * then calls onReq or onResp on this activity. A successful auth response yields a code that
 * DataManager exchanges for an access token. The token is saved with the login time, and then user
 * info is fetched and two handlers are messaged. Share and pay results only toast or log.
 */
package com.global.tool.hidden.wxapi

import android.content.Intent
import android.os.Bundle
import com.global.tool.hidden.BaseApp
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.BoxRepository
import com.global.tool.hidden.util.FileUtil
import com.global.tool.hidden.util.JLog
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.concurrent.thread

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler{

    /**
     * Copied from Config.api in onCreate and reused by onNewIntent for later intents.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = Config.api
        // finish() only schedules closing, so handleIntent below still runs; if api is null, the
        // resulting exception is caught and printed.
        if (api == null){
            finish()
        }
        try {
            api!!.handleIntent(intent , this)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns the newest one rather than the
        // launching intent.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(req: BaseReq) {
        req.type
        finish()
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    override fun onResp(resp: BaseResp) {
        // Only ERR_OK responses are routed by type; any other error code or unlisted type reaches
        // finish() alone.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            when(resp.type){
                ConstantsAPI.COMMAND_SENDAUTH ->{
                    getAuthSuccess(resp)
                }
                ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ->{
                    ToastUtil.showShort(this , "分享成功")
                    finish()
                }
                ConstantsAPI.COMMAND_PAY_BY_WX ->{
                    paySuccess()
                }
            }
        }
        finish()
    }

    private fun paySuccess(){
        JLog.i("weChat pay success")
    }

    private fun getAuthSuccess(resp: BaseResp) {
        JLog.i("get auth code success")
        val authResp = resp as SendAuth.Resp
        val code = authResp.code
        JLog.i("code = $code")

        // 得到code之后，根据接口得到 access_token
        getAccessToken(code)
    }

    private fun getAccessToken(code: String){
        DataManager.getAuthFromWechat(this , code){
            val authInfo = it
            // Joins type and token with one space, so type "Bearer" and token "abc" give "Bearer
            // abc"; the value is kept in Config and in MMKV.
            val accessToken = "${authInfo.type} ${authInfo.access_token}"
            Config.CLIENT_TOKEN = accessToken
            MMKV.defaultMMKV()?.encode("access_token" , accessToken)
            MMKV.defaultMMKV()?.encode("login_time" , System.currentTimeMillis())
            getUserInfo()
        }
    }

    private fun getUserInfo(){
        DataManager.getUserInfo {
            val userInfo = it
            // The user is created in BoxRepository only when BaseApp.isInit() returns true; the
            // toast and messages follow either way.
            if (BaseApp.isInit()) {
                BoxRepository.createUser(userInfo.id)
            }
            ToastUtil.showShort(this, "登录成功")
            // Each handler, when set, gets an empty message once the user is logged in.
            Config.baseFragmentHandler?.sendEmptyMessage(65536)
            Config.secondHandler?.sendEmptyMessage(4096)
            finish()
        }
    }

    /**
     * On a background thread, installs every APK path found for pkg into BoxRepository under
     * userId; each successful install marks pkg as "hide" in localStorage and signals
     * baseFragmentHandler. A null path list does nothing.
     */
    private fun hideAppTaskBegin(pkg:String , userId:Int){
        thread {
            val paths = FileUtil.getApkFromInstalledApplications(this , pkg)
            if (paths != null){
                for (p in paths){
                    val installResult = BoxRepository.install(File(p) , pkg , userId)
                    JLog.d("$p=====result = ${installResult.success}")
                    JLog.d("=====result msg = ${installResult.msg}")
                    if (installResult.success){
                        localStorage.encode(pkg , "hide")
                        Config.baseFragmentHandler?.sendEmptyMessage(65536)
                    }
                }
            }
        }
    }

    /**
     * The base activity's view and data hooks are left empty, so this activity shows no content of
     * its own.
     */
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {

    }

    override fun initView() {

    }

    override fun initData() {

    }
}
