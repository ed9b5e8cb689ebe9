/*
 * Hosts a search bar and a Tencent X5 WebView inside the base layout's container. Text typed in
 * the bar goes through sendMessage on any of five IME actions: input with a dot loads as a URL,
 * and other input becomes a Baidu search URL. The WebViewClient keeps http and https links in the
 * view and hands four app schemes to other apps by intent. Back steps through web history before
 * leaving, and onDestroy tears the view down.
 */
package com.global.tool.hidden.ui.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityBrowserBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.global.tool.hidden.util.AppUtil
import com.global.tool.hidden.util.JLog
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class BrowserActivity : BaseActivity() {
    private lateinit var binding: ActivityBrowserBinding
    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityBrowserBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    @SuppressLint("InlinedApi")
    override fun initView() {
        binding.etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        // The listener returns false for every action, so default IME handling still runs after
        // sendMessage; unlisted actions do nothing here.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            when(actionId){
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE->{
                    sendMessage()
                }
            }
            false
        }
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                AppUtil.hideSoftKeyboard(this, v)
            }else {
                AppUtil.showSoftKeyboard(this, binding.etSearch)
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The clear icon follows the text, including text set by code such as the search URL
            // or the clear button's empty string: an empty bar hides it, and any character shows
            // it.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val content = binding.etSearch.text.toString()
                    JLog.d("content = $content")
                    if (content.isEmpty()) {
                        binding.ivClear.visibility = View.GONE
                    }else {
                        binding.ivClear.visibility = View.VISIBLE
                    }
                }
            }

        })

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivClear.setOnClickListener {
            binding.etSearch.setText("")
        }
    }

    override fun initData() {
        initWebView()
    }

    private fun initWebView() {
        binding.webView.webViewClient = object : WebViewClient(){
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                // A null request or URL falls through to false, letting the WebView load it
                // itself.
                request?.url?.toString()?.let {
                    if (it.startsWith("http://") ||
                        it.startsWith("https://")
                    ) {
                        // Loading here and returning true keeps web links inside this activity.
                        view?.loadUrl(it)
                        return true
                    }

                    if (it.startsWith("weixin://") ||
                        it.startsWith("alipays://") ||
                        it.startsWith("tel://") ||
                        it.startsWith("baiduboxapp://")) {
                        // These schemes go to an external app by intent, and returning true stops
                        // the WebView from loading them itself.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                        // A link whose app is not installed is dropped.
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            JLog.i("Activity was not found for intent, $intent")
                        }
                        return true
                    }
                }
               return false
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                JLog.d("url = $url")
            }
        }

        // JavaScript, DOM storage, file access and script-opened windows are enabled, and zoom
        // works by gesture because the built-in controls are not displayed.
        val webSettings = binding.webView.settings
        webSettings.loadWithOverviewMode = false
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.displayZoomControls = false
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true;
        webSettings.blockNetworkImage = false
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        // This runs on every layout change of the window, so a matching view added later is still
        // caught, but only the first match is hidden.
        window.decorView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            //查找QQ浏览器标志
            val mTargetViews: ArrayList<View> = ArrayList()
            window.decorView.findViewsWithText(
                mTargetViews, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT
            )
            if (mTargetViews.size > 0) {
                mTargetViews[0].visibility = View.GONE
            }
        }
    }

    private fun sendMessage(){
        val content = binding.etSearch.editableText.toString().trim()
        // Whitespace-only input returns early and leaves the hint overlay visible.
        if (content.isBlank()) return
        binding.flHint.visibility = View.GONE
        if (content.contains(".")) {
            binding.webView.loadUrl(content)
        }else {
            val url = "https://www.baidu.com/s?wd=${Uri.encode(content)}"
            binding.etSearch.setText(url)
            binding.webView.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is no earlier
        // page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clean-up runs before destroy because the WebView should not be used once destroyed.
        binding.webView.removeAllViews()
        binding.webView.clearCache(true)
        binding.webView.clearHistory()
        binding.webView.destroy()
    }

}
