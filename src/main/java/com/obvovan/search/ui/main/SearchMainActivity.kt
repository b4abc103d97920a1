/*
 * Hosts the main search screen. Status and navigation bar icon contrast follow Globals.isDark, the
 * navigation bar is colored transparent and the status bar is made transparent. SearchFragment is
 * added on first creation; unlike SearchActivity, no hideBar flag is set here.
 */
package com.obvovan.search.ui.main

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.global.Globals
import com.obvovan.search.R
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/search/SearchMainActivity")
class SearchMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(Globals.isDark)
            navigationBarColor(com.obvovan.base.R.color.transparent)
            transparentStatusBar()
            navigationBarDarkIcon(Globals.isDark)
            init()
        }

        // A restored activity keeps its existing fragment, so SearchFragment is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SearchFragment.newInstance())
                .commitNow()
        }
    }
}
