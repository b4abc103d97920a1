package com.evnora.module_web.webview.client

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.evnora.module_web.webview.interfaces.WebChromeDelegate
import com.evnora.module_web.webview.video.IVideo

/**
 * Full-screen video requests go to mIVideo. When it is null, show and hide requests are dropped
 * and the page stays inline.
 */
class CommentWebViewChromeClient(private var mChromeDelegate: WebChromeDelegate, private var mIVideo: IVideo?) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // The title is passed on unchanged and may be null.
        mChromeDelegate?.onReceivedTitle(view, title)
    }


    override fun onHideCustomView() {
        mIVideo?.onHideCustomView()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        mIVideo?.onShowCustomView(view, callback)
    }

}
