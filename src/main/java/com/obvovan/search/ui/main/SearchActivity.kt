/*
 * Hosts the search input screen. Content is drawn behind transparent system bars whose icon
 * contrast follows Globals.isDark, the bars stay shown, and SearchInputFragment is added on first
 * creation.
 */
package com.obvovan.search.ui.main

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.global.Globals
import com.obvovan.search.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/search/MainActivity")
class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        ImmersionBar.with(this, false).run {
            transparentBar()
            statusBarDarkFont(Globals.isDark)
            navigationBarDarkIcon(Globals.isDark)
            hideBar(BarHide.FLAG_SHOW_BAR)
            init()
        }
        // After recreation the fragment manager restores the existing fragment, so a fragment is
        // added only on a fresh start, and commitNow makes it present before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SearchInputFragment.newInstance())
                .commitNow()
        }
    }
}
