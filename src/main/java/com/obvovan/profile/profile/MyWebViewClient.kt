package com.obvovan.profile.profile

import android.webkit.WebViewClient

/**
 * The H5 page's client: with a client set, links open inside the WebView instead of a browser, and a
 * certificate error cancels the load (WebViewClient's defaults).
 */
class MyWebViewClient : WebViewClient()
