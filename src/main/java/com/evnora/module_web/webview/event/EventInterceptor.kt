package com.evnora.module_web.webview.event

/**
 * 事件监听
 */
interface EventInterceptor {

    /**
     * Return true to consume the back press. The WebView then does not go back.
     */
    fun event() : Boolean
}
