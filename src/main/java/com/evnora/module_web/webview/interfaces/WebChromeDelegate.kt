package com.evnora.module_web.webview.interfaces

import android.webkit.WebView

interface WebChromeDelegate {


    /**
     * Called for every page title. The title may be null.
     */
    fun onReceivedTitle(view: WebView?, title: String?)
}
