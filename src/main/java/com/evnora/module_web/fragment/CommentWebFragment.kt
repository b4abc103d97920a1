/*
 * Hosts a WebView under a title bar: the back button finishes the host activity and the right-hand
 * button reloads the page. onCreate reads the URL and an optional fixed title from the arguments.
 * onViewCreated then binds the views, builds the video and event-handler objects, applies the
 * WebView settings, attaches the chrome and page clients, and loads the URL. That order matters,
 * because each step uses objects created by the steps before it. The fragment serves as the
 * delegate for both clients, and the lifecycle callbacks pause, resume and finally tear down the
 * WebView.
 */
package com.evnora.module_web.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.obvovan.base.utils.setClick
import com.evnora.module_web.R
import com.evnora.module_web.webview.client.CommentWebViewChromeClient
import com.evnora.module_web.webview.client.CommentWebViewClient
import com.evnora.module_web.webview.event.EventHandlerImpl
import com.evnora.module_web.webview.event.EventInterceptor
import com.evnora.module_web.webview.interfaces.WebChromeDelegate
import com.evnora.module_web.webview.interfaces.WebDelegate
import com.evnora.module_web.webview.video.IVideo
import com.evnora.module_web.webview.video.VideoImpl

class CommentWebFragment : Fragment(), WebChromeDelegate, WebDelegate {
    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
    }

    var url = ""
    var title = ""
    var webView: WebView? = null
    var titleView: TextView? = null
    var backButton: ImageView? = null
    var refreshButton: ImageView? = null
    var video: IVideo? = null
    var eventHandler: EventHandlerImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, so loadUrl gets "" instead of null.
        url = arguments?.getString(KEY_URL) ?: ""
        // An empty title lets onReceivedTitle show the page's own title instead.
        title = arguments?.getString(KEY_TITLE) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_comment_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initWebSettings()
        initWebClients()
        // This runs last, so the settings and clients are already in place for the first request.
        webView?.loadUrl(url)
    }

    fun initView() {
        // tvTitle, ivBack and ivTitleRight are looked up from the base module's resource ids; any
        // missing view stays null and its setup is skipped.
        webView = view?.findViewById(R.id.layout_web)
        titleView = view?.findViewById(com.obvovan.base.R.id.tvTitle)
        backButton = view?.findViewById(com.obvovan.base.R.id.ivBack)
        refreshButton = view?.findViewById(com.obvovan.base.R.id.ivTitleRight)
        refreshButton?.setImageResource(R.drawable.icon_web_refresh)
        refreshButton?.visibility = View.VISIBLE
        titleView?.text = title
        backButton?.setClick {
            activity?.finish()
        }
        refreshButton?.setClick {
            webView?.reload()
        }
    }

    fun initData() {
        // VideoImpl receives the WebView bound in initView, so it must run after initView.
        video = VideoImpl(activity, webView)
        // The as? cast passes null as the interceptor when the video object does not implement
        // EventInterceptor.
        eventHandler = EventHandlerImpl.getInstance(webView, video as? EventInterceptor)
    }

    fun initWebClients() {
        webView?.webChromeClient = CommentWebViewChromeClient(this, video)
        webView?.webViewClient = CommentWebViewClient(this)
    }

    fun initWebSettings() {
        val webSetting = webView?.settings ?: return
        webSetting.javaScriptEnabled = true
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = false
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Fixed at 100 percent, so the system font-scale setting does not resize the page text.
        webSetting.textZoom = 100
        webSetting.setDatabaseEnabled(true)
        webSetting.setLoadsImagesAutomatically(true)
        webSetting.setSupportMultipleWindows(false)
        webSetting.setBlockNetworkImage(false)
        webSetting.setAllowFileAccess(false)
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true)
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        webSetting.setLoadWithOverviewMode(false)
        webSetting.setUseWideViewPort(false)
        webSetting.setDomStorageEnabled(true)
        webSetting.setNeedInitialFocus(true)
        webSetting.setDefaultTextEncodingName("utf-8")
        webSetting.setDefaultFontSize(16)
        webSetting.setMinimumFontSize(12)
    }

    /**
     * The handler's result decides whether the host activity still applies its default key
     * handling.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return eventHandler!!.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
        webView?.let { requireNotNull(it) }?.run {
            onResume()
            resumeTimers()
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.let { requireNotNull(it) }?.run {
            onPause()
            pauseTimers()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyWebView()
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // The page title is applied only when no title argument was given; a null page title
        // clears the text.
        if (TextUtils.isEmpty(this.title)) {
            titleView?.text = title ?: ""
        }
    }

    // Detaches the WebView from its parent and releases it
    fun destroyWebView() {
        webView?.let { requireNotNull(it) }?.run {
            // Timers are resumed first, since onPause may have left them paused for the whole
            // process. Loading about:blank then replaces the current page before loading stops.
            resumeTimers()
            loadUrl("about:blank")
            stopLoading()
            removeAllViews()
            (parent as? ViewGroup)?.let {
                it.removeView(this)
            }
            webChromeClient = null
            tag = null
            clearHistory()
            destroy()
        }
    }
}
