/*
 * Shows a bottom-anchored dialog that renders a bundled subscription page from assets and runs a
 * callback when the user confirms. All setup happens during construction: init builds the view,
 * configures the WebView, chooses title and page by index, wires both buttons and calls show. The
 * show override then pins the window to the bottom at full width with a dimmed backdrop.
 */
package com.global.tool.hidden.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.global.tool.hidden.databinding.PopTermsBinding
import com.global.tool.hidden.ui.base.BaseDialog
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class TermsDialog(val activity: Activity, val index: Int, val res: () -> Unit) :BaseDialog(activity) {
    private lateinit var binding: PopTermsBinding
    init {
        initView()
    }

    private fun initView() {
        binding = PopTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(true)
        initWebView()
        // Any index other than 1 gets the cancellation page here; the when below sets the same
        // values again for 1 and 2, and for 3 it also reveals the continue button.
        if (index==1){
            binding.popupTitle.setText("会员连续订阅协议")
            binding.webview.loadUrl("file:///android_asset/subscription.html")
        }else{
            binding.popupTitle.setText("取消订阅流程")
            binding.webview.loadUrl("file:///android_asset/subscription_cancel.html")
        }
        when(index ){
            1->{
                binding.popupTitle.setText("会员连续订阅协议")
                binding.webview.loadUrl("file:///android_asset/subscription.html")
            }
            2->{
                binding.popupTitle.setText("取消订阅流程")
                binding.webview.loadUrl("file:///android_asset/subscription_cancel.html")
            }
            3->{
                binding.popupTitle.setText("会员连续订阅协议")
                binding.webview.loadUrl("file:///android_asset/subscription.html")
                binding.tvContinue.visibility=View.VISIBLE
            }
        }
        // Both buttons cancel the dialog before calling res; dismissing with the back key cancels
        // without calling res.
        binding.agreement.setOnClickListener {
            cancel()
            res()
        }
        binding.tvContinue.setOnClickListener {
            cancel()
            res()
        }
        show()
    }

    private fun initWebView() {
        binding.webview.webViewClient = object : WebViewClient() {
            // Keep the bundled page from navigating anywhere else
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return true
            }
        }
        binding.webview?.run {
            // A zero color and zero background alpha make the page transparent, so the dialog's
            // own background shows through.
            setBackgroundColor(0)
            background!!.alpha = 0
        }
    }

    override fun show() {
        // Clearing the decor padding together with MATCH_PARENT width lets the dialog span the
        // whole screen width.
        super.window!!.decorView.setPadding(0, 0, 0, 0)
        val wm = super.window
        val window = super.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning flags replaces all existing window flags with FLAG_DIM_BEHIND alone, and
        // dimAmount 0.5 darkens the activity behind to half brightness.
        wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        wlp.dimAmount = 0.5f
        wm!!.attributes = wlp
        super.show()
    }

}
