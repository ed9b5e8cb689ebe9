/*
 * Hosts a customer support chat page in a Tencent X5 WebView. initData configures the WebView
 * first, then waits for getUserInfo before loading the chat address with the user's nickname and
 * id appended. The chrome client grants a page's permission requests only when its origin matches
 * the chat address, and onDestroy tears the WebView down.
 */
package com.global.tool.hidden.ui.mine

import android.net.Uri
import android.view.View
import com.global.tool.hidden.R
import com.global.tool.hidden.databinding.ActivityBaseBinding
import com.global.tool.hidden.databinding.ActivityChatWebBinding
import com.global.tool.hidden.ui.base.BaseActivity
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class CustomerChatActivity : BaseActivity() {
    private lateinit var binding: ActivityChatWebBinding
    /**
     * The base comes from the ql.server.url system property or a default, and the path already
     * carries a query string, which is why later parameters start with "&".
     */
    private val privacyUrl: String =
        (System.getProperty("ql.server.url") ?: "https://www.support-chat.example/") + "customer/index?source=Lockey&platform=Android"

    override fun getViewBinding(baseBinding: ActivityBaseBinding) {
        binding = ActivityChatWebBinding.inflate(layoutInflater, baseBinding.flBase, true)
    }

    override fun initView() {
        binding.includeTitle.tvName.text = getString(R.string.customer_title)
        binding.includeTitle.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        initWebView()
        getUserInfo {
            // Uri.encode keeps user text from breaking the query; for example, the nickname "a&b"
            // is sent as "a%26b" rather than starting a new parameter.
            binding.webview.loadUrl(privacyUrl + "&name=${Uri.encode(it.nickname)}&uid=${Uri.encode(it.id.toString())}")
        }

    }

    private fun initWebView() {
        //setting webview 的属性
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // Returning false means every link and redirect loads inside this WebView instead
                // of being handed to another app.
                return false

            }
        }

        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                request ?: return
                // A matching origin gets every resource it asked for; any other origin is refused,
                // and a null request is ignored.
                if (isChatOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    request.deny()
                }
            }
        }

        val setting = binding.webview.settings

        setting.setLoadWithOverviewMode(true)
        //是否启用内置缩放装置
        setting.setBuiltInZoomControls(true)
        setting.setSupportZoom(true)
        //是否显示缩放工具
        setting.setDisplayZoomControls(false)

        //设置js功能是否可用
        setting.setJavaScriptEnabled(true)

        setting.setDomStorageEnabled(true)//启用或禁止使用 DOM storage API。
        setting.setBlockNetworkImage(false);

        setting.setUseWideViewPort(true) //将图片调整到适合webview的大小
        setting.setAllowFileAccess(true) //设置可以访问文件）

        setting.setJavaScriptCanOpenWindowsAutomatically(true)//支持通过JS打开新窗口

        // hide the browser label that the X5 core adds to the window
        window.decorView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val list = ArrayList<View>()
            // This runs after every layout change of the window, and only the first view with
            // matching text is hidden.
            window.decorView.findViewsWithText(list, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT)
            if (list.size > 0) {
                list[0].visibility = View.GONE
            }
        }

    }

    private fun isChatOrigin(origin: Uri?): Boolean {
        if (origin == null) return false
        val chatUri = Uri.parse(privacyUrl)
        return origin.scheme.equals(chatUri.scheme, ignoreCase = true) &&
                origin.host.equals(chatUri.host, ignoreCase = true) &&
                origin.port == chatUri.port
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child views are cleared first, and then the X5 WebView releases its own resources.
        binding.webview.removeAllViews()
        binding.webview.destroy()
    }
}
