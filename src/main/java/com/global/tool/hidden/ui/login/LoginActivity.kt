package com.global.tool.hidden.ui.login

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.mine.AgreementActivity
import com.global.tool.hidden.util.ToastUtil
import com.ql.recovery.config.Config
import com.ql.recovery.manager.DataManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sign-in: WeChat (its answer arrives in WXEntryActivity) or as a guest. Both end with message
 * 4096 on Config.secondHandler, which closes this screen.
 */
class LoginActivity : BaseActivity() {

    private lateinit var root: View
    private var loginHandler: Handler? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        root = layoutInflater.inflate(R.layout.activity_login, baseBinding.flBase, true)
    }

    override fun initView() {
        view<View>(R.id.login).setOnClickListener { if (checkAgreement()) toWechatLogin() }
        view<View>(R.id.login_test).setOnClickListener { if (checkAgreement()) toGuestLogin() }
        view<View>(R.id.user_agreement).setOnClickListener { toAgreementPage(1) }
        view<View>(R.id.privacy_agreement).setOnClickListener { toAgreementPage(2) }
    }

    override fun initData() {
        Config.secondHandler = Handler(Looper.getMainLooper()) {
            if (it.what == 4096) finish()
            true
        }
        loginHandler = Config.secondHandler
    }

    override fun onDestroy() {
        if (Config.secondHandler === loginHandler) Config.secondHandler = null
        loginHandler?.removeCallbacksAndMessages(null)
        loginHandler = null
        super.onDestroy()
    }

    private fun checkAgreement(): Boolean {
        val checked = view<CheckBox>(R.id.agreement_check).isChecked
        if (!checked) ToastUtil.showShort(this, "请仔细阅读隐私协议和用户协议，同意请勾选")
        return checked
    }

    private fun toWechatLogin() {
        val api = Config.api ?: WXAPIFactory.createWXAPI(this, Config.TENCENT_APP_ID, false)
        if (!api.isWXAppInstalled) {
            ToastUtil.showShort(this, "未安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "login"
        api.sendReq(req)
    }

    private fun toGuestLogin() {
        DataManager.getAuthFromGuest(this) { token ->
            val accessToken = "${token.type} ${token.access_token}"
            Config.CLIENT_TOKEN = accessToken
            getLocalStorage().encode("access_token", accessToken)
            getLocalStorage().encode("login_time", System.currentTimeMillis())
            DataManager.getUserInfo {
                ToastUtil.showShort(this, "登录成功")
                Config.baseFragmentHandler?.sendEmptyMessage(65536)
                Config.secondHandler?.sendEmptyMessage(4096)
            }
        }
    }

    private fun toAgreementPage(index: Int) {
        startActivity(Intent(this, AgreementActivity::class.java).putExtra("index", index))
    }

    private fun <T : View> view(id: Int): T = root.findViewById<T>(id)!!
}
