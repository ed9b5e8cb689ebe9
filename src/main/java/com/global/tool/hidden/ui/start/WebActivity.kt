/*
 * Shows a web page chosen by a stored alias and opens MainActivity once the text typed into a set
 * input field on that page equals the stored password. initData loads the start page and records
 * its host, and after each page finishes a script is injected that passes every input change to
 * the "Android" interface's onData. onData acts only while the current page host matches the start
 * host. A banner shows the password until the user closes it, and that choice is remembered per
 * user id.
 */
package com.global.tool.hidden.ui.start

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Html
import android.view.View
import android.webkit.JavascriptInterface
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityWebBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.ui.main.MainActivity
import com.global.tool.hidden.util.JLog
import com.ql.recovery.config.Config
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebActivity : BaseActivity() {

    private lateinit var binding: ActivityWebBinding
    private val novelUrl = "https://m.qidian.com/"
    private val searchUrl = "https://wap.sogou.com/"
    private val noteUrl = "https://www.lmcjl.com/index/notepad/index.html"
    /**
     * Picks both the start page and the injected script; null or unknown values load no page and
     * set no homeHost.
     */
    private var alias: String? = null
    @Volatile
    private var homeHost: String? = null
    @Volatile
    private var pageHost: String? = null

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityWebBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.ivClosePwd.setOnClickListener {
            binding.flPwd.visibility = View.GONE
            getUserInfo {
                // Storing the current user's id means checkPwdShow hides the banner only for this
                // user; another user sees it again.
                getLocalStorage().encode("close_password",it.id)
            }
        }
    }

    override fun initData() {
        initWebView()
        checkPwdShow()
    }

    private fun checkPwdShow() {
        getUserInfo {
            val hintClosedFor = getLocalStorage().decodeInt("close_password")
            if (hintClosedFor == it.id) {
                binding.flPwd.visibility = View.GONE
            } else {
                binding.flPwd.visibility = View.VISIBLE
                val pwd = getLocalStorage().decodeString("password")
                // With no stored password the banner stays visible with its layout's default text.
                if (pwd != null) {
                    binding.tvPasswordHint.text =
                        Html.fromHtml("你的密码是: <font color=\"#ffffff\">$pwd</font> 关闭后不再显示")
                }
            }
        }
    }

    private fun initWebView() {
        alias = getLocalStorage().decodeString("alias")
        JLog.d("alias = $alias")
        alias?.let {
            val startUrl = when (it) {
                "Search" -> searchUrl
                "Novel" -> novelUrl
                "Notebook" -> noteUrl
                else -> null
            }
            if (startUrl != null) {
                homeHost = Uri.parse(startUrl).host
                binding.webview.loadUrl(startUrl)
            }
        }
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webview.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Set at both start and finish so a redirect to a different host replaces the
                // value.
                pageHost = url?.let { u -> Uri.parse(u).host }
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                pageHost = url?.let { u -> Uri.parse(u).host }
                // Each script finds the element with id 'keyword' ('title' for Notebook) and calls
                // Android.onData on every input; if the element is absent the script fails and
                // nothing is forwarded.
                when (alias) {
                    "Search" -> view?.loadUrl("javascript:(function() {var input = document.getElementById('keyword');input.addEventListener('input', function(){Android.onData(input.value);});})()")
                    "Novel" -> view?.loadUrl("javascript:(function() {var input = document.getElementById('keyword');input.addEventListener('input', function(){Android.onData(input.value);});})()")
                    "Notebook" -> view?.loadUrl("javascript:(function() {var input = document.getElementById('title');input.addEventListener('input', function(){Android.onData(input.value);});})()")
                }
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning false keeps every navigation inside this WebView, so pageHost follows
                // it.
                return false
            }
        })
        binding.webview.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun onData(data: String) {
                // 页面输入框内容变化时被调用
                val expectedHost = homeHost
                // If the user browses to another site, pageHost differs from homeHost and typed
                // text is ignored; a null homeHost blocks every call.
                if (expectedHost == null || !expectedHost.equals(pageHost, ignoreCase = true)) {
                    return
                }
                // Exact, case-sensitive match; a missing stored password never equals data.
                if(getLocalStorage().decodeString("password")==data){
                    openMainPage()
                    // Finishing removes this page from the back stack, so Back from MainActivity
                    // does not return here.
                    finish()
                }
            }
        }, "Android")
    }

    private fun openMainPage() {
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Message 3 is sent only when the WebView has no history; super is not called, so Back
        // never closes this activity here.
        if (!binding.webview.canGoBack()) {
            Config.mainHandler?.sendEmptyMessage(3)
        }
    }

    override fun finish() {
        super.finish()
        binding.webview.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webview.destroy()
    }
}
