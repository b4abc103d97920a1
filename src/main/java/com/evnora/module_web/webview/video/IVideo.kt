package com.evnora.module_web.webview.video

import android.view.View
import android.webkit.WebChromeClient

/**
 * CommentWebViewChromeClient forwards full-screen show and hide requests here unchanged.
 */
interface IVideo {

    fun onHideCustomView()


    fun isVideoState(): Boolean


    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)

}
