package com.evnora.module_web.webview.client

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.obvovan.base.utils.MyLogUtils
import com.evnora.module_web.webview.interfaces.WebDelegate

class CommentWebViewClient(private var mWebDelegate: WebDelegate) : WebViewClient() {

    /**
     * Only logs the URL. The default return value lets the WebView load the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        MyLogUtils.test("loadingUrl:"+request.url)
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Any certificate error cancels the load, so that page is never shown, and mWebDelegate is not
     * told.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }
}
