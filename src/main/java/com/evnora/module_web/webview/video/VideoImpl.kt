package com.evnora.module_web.webview.video

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.evnora.module_web.webview.event.EventInterceptor

/**
 * Full-screen video of a web page: the page's video view goes into a black layer over the whole window, in
 * landscape, with the WebView hidden; hiding puts everything back and tells the page. As the event interceptor it
 * makes back leave full screen before the WebView goes back. Without an activity nothing is shown.
 */
class VideoImpl(private val activity: Activity?, private val webView: WebView?) : IVideo, EventInterceptor {

    private var videoLayer: FrameLayout? = null
    private var callback: WebChromeClient.CustomViewCallback? = null
    private var orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        val activity = activity ?: return
        if (view == null) return
        // One video at a time: a second request is declined at once.
        if (videoLayer != null) {
            callback?.onCustomViewHidden()
            return
        }
        orientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val layer = FrameLayout(activity).apply { setBackgroundColor(Color.BLACK) }
        layer.addView(view, FrameLayout.LayoutParams(MATCH, MATCH))
        (activity.window.decorView as ViewGroup).addView(layer, FrameLayout.LayoutParams(MATCH, MATCH))
        webView?.visibility = View.GONE
        videoLayer = layer
        this.callback = callback
    }

    override fun onHideCustomView() {
        val activity = activity ?: return
        val layer = videoLayer ?: return
        (activity.window.decorView as ViewGroup).removeView(layer)
        layer.removeAllViews()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.requestedOrientation = orientation
        webView?.visibility = View.VISIBLE
        videoLayer = null
        callback?.onCustomViewHidden()
        callback = null
    }

    override fun isVideoState(): Boolean = videoLayer != null

    override fun event(): Boolean {
        if (!isVideoState()) return false
        onHideCustomView()
        return true
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
