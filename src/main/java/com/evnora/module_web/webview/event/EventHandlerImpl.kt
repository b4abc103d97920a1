package com.evnora.module_web.webview.event

import android.view.KeyEvent
import android.webkit.WebView

class EventHandlerImpl(private var mWebView: WebView?, private var mEventInterceptor: EventInterceptor?) : IEventHandler {

    /**
     * The order matters: the interceptor gets first claim, then WebView history. False means
     * neither used the back press.
     */
    override fun back(): Boolean {
        if (mEventInterceptor != null){
            if (mEventInterceptor!!.event()){
                return true
            }
        }
        if (mWebView != null){
            if (mWebView!!.canGoBack()){
                mWebView!!.goBack()
                return true
            }

        }
        return false
    }

    /**
     * Only the back key is handled. Every other key returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            return back()
        } else false
    }

    companion object {

        fun getInstance(view: WebView?, eventInterceptor: EventInterceptor?): EventHandlerImpl {
            return EventHandlerImpl(view,eventInterceptor)
        }
    }


}
