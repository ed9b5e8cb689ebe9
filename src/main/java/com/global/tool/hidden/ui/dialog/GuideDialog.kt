/*
 * Shows a consent dialog whose text links to agreement pages, saves the user's answer under the
 * "service_agree" key in local storage, and then reports the answer through callback. The
 * constructor inflates the layout, styles and wires the clickable parts of the text, sets up both
 * buttons and shows the window at three quarters of the screen width. Opening an agreement page
 * leaves the dialog on screen, so the user comes back to the same choice.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.global.tool.hidden.databinding.DialogGuideBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.global.tool.hidden.ui.mine.AgreementActivity
import com.global.tool.hidden.util.AppUtil

class GuideDialog(private val activity: Activity, private val callback: (Boolean) -> Unit) : BaseDialog(activity) {

    private lateinit var binding: DialogGuideBinding

    init {
        initView()
    }

    private fun initView(){
        binding = DialogGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and outside taps do nothing, so the two buttons are the only way out. Each
        // button stores its answer before the callback runs.
        setCancelable(false)

        initAgreementClick()
        binding.tvLeft.setOnClickListener {
            getLocalStorage().encode("service_agree", false)
            cancel()
            callback(false)
        }
        binding.tvRight.setOnClickListener {
            getLocalStorage().encode("service_agree", true)
            cancel()
            callback(true)
        }

        show()
    }

    private fun initAgreementClick(){
        val str = "感谢使用本软件, 我们非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请务必阅读并同意我们的《隐私政策》和《用户协议》内的所有条款。您点击“同意并继续”即表示您已经阅读并同意以上协议的全部内容。请点击“同意”按钮继续，开始使用我们的产品和服务。"
        val ssb = SpannableStringBuilder(str)
        // The colour spans and the click spans use fixed character offsets into str, so changing
        // the wording moves which characters are blue and tappable. The first range opens page
        // index 2 and the second opens index 1.
        ssb.setSpan(ForegroundColorSpan(Color.BLUE), 63, 69,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.BLUE), 70, 76,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                toAgreementPage(2)
            }

            override fun updateDrawState(ds: TextPaint) {
                // This override does not call super, so ClickableSpan's default link colour and
                // underline are skipped. The blue comes only from the ForegroundColorSpan set
                // above.
                ds.isUnderlineText = false
            }
        },63, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                toAgreementPage(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        },70, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = ssb
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun toAgreementPage(index: Int) {
        val intent = Intent(activity, AgreementActivity::class.java)
        intent.putExtra("index", index)
        activity.startActivityForResult(intent, 1)
    }

    override fun show() {
        val width: Int = AppUtil.getScreenWidth(activity)
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.also {
            val lp: WindowManager.LayoutParams = it.attributes
            lp.gravity = Gravity.CENTER
            lp.width = width * 3 / 4
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.6f
            it.attributes = lp
        }
        super.show()
    }
}
