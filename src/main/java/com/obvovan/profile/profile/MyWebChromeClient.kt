package com.obvovan.profile.profile

import android.webkit.WebChromeClient

/** The H5 page's chrome client: lets the page run its JavaScript dialogs and progress (WebChromeClient's defaults). */
class MyWebChromeClient : WebChromeClient()
