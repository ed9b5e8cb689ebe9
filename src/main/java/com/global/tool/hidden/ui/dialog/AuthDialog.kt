/*
 * Shows a non-cancelable, centered consent dialog with links to the user and privacy agreements
 * and with refuse and agree buttons, and reports the choice through res. Agree works only while
 * the checkbox is ticked. It then saves service_agree as true, closes this dialog and opens a
 * HintDialog that asks to restart the app. In that prompt the left button reports false and the
 * right one kills the app's process through AppUtil, so this file never calls res(true).
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogServiceAuthBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.ui.mine.AgreementActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.ToastUtil

class AuthDialog(private val activity: Activity, private val res: (agree: Boolean) -> Unit) :
    BaseDialog(activity) {
    private lateinit var binding: DialogServiceAuthBinding

    init {
        initView()
    }

    private fun initView() {
        binding = DialogServiceAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With cancel disabled, back presses and outside taps do nothing, and only the refuse or
        // agree path closes the dialog.
        setCancelable(false)

        binding.userAgreement.setOnClickListener {
            toAgreementPage(1)
        }
        binding.privacyAgreement.setOnClickListener {
            toAgreementPage(2)
        }
        binding.refuse.setOnClickListener { res(false);cancel() }
        binding.agree.setOnClickListener {
            if (binding.check.isChecked) {
                // The flag is saved before the restart prompt appears, so it stays true even if
                // the user then picks the left button there.
                getLocalStorage().encode("service_agree", true)
                cancel()
                agree()
            } else {
                ToastUtil.showShort(activity, "请仔细阅读隐私协议和用户协议，同意请勾选")
            }
        }

        show()
    }

    private fun toAgreementPage(index: Int) {
        val intent = Intent(activity, AgreementActivity::class.java)
        intent.putExtra("index", index)
        activity.startActivity(intent)
    }

    private fun agree(){
        HintDialog(activity,"提示","为了保证隐藏服务的正常运行，需要重启应用，是否重启？",true,"取消","立刻重启"){
                hintDialog, type ->
            hintDialog.cancel()
            when(type){
                HintDialog.Type.Left -> res(false)
                HintDialog.Type.Right -> AppUtil.amKillProcess(activity, activity.packageName)
            }
        }
    }

    override fun show() {
        val window = window
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        // Width is three quarters of the screen in integer math, so a 1080 px screen gives 810 px.
        lp.width = AppUtil.getScreenWidth(context) * 3 / 4
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        window.attributes = lp
        super.show()
    }
}
