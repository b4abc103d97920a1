/*
 * Shows a web page under a title bar, taking the title and URL from intent extras, and the back
 * button closes the screen. The WebView is set up with JavaScript, default caching and DOM storage
 * before the page is loaded.
 */
package com.obvovan.profile.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.R
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.global.Globals
import com.obvovan.base.utils.setClick
import com.obvovan.profile.databinding.ActivityCommenth5Binding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

/**
 * ARouter opens this screen by this path; callers pass "title" and "url" extras.
 */
@Route(path = "/user/commentWebView")
class CommentH5Activity : BaseViewBindingActivity<ActivityCommenth5Binding>(ActivityCommenth5Binding::inflate) {
    var mUrl = ""
    var mTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the system bars shown but transparent, with dark navigation icons when
        // Globals.isDark is true.
        ImmersionBar.with(this, false).transparentBar().navigationBarDarkIcon(Globals.isDark)
            .hideBar(BarHide.FLAG_SHOW_BAR).init()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Missing extras become empty strings, so the title is blank and an empty URL is loaded.
        mTitle = intent?.getStringExtra("title") ?: ""
        mUrl = intent?.getStringExtra("url") ?: ""
        binding.include4.findViewById<View>(R.id.ivBack).setClick { finish() }
        binding.include4.findViewById<TextView>(R.id.tvTitle).text = mTitle
        binding.webView.webChromeClient = MyWebChromeClient()
        binding.webView.webViewClient = MyWebViewClient()
        //获取WebSettings
        val webSettings: WebSettings = binding.webView.settings
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.javaScriptEnabled = true//支持js
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.builtInZoomControls = true //设置内置的缩放控件。

        webSettings.cacheMode = WebSettings.LOAD_DEFAULT //默认缓存模式
        webSettings.domStorageEnabled = true //开启DOM

        // These override the zoom settings made above, so zoom and its controls end up off.
        webSettings.setSupportZoom(false) //关闭缩放
        webSettings.builtInZoomControls = false //关闭内置的缩放控件
        // Loaded last so every setting above applies to this first load.
        binding.webView.loadUrl(mUrl)
    }

}
