/*
 * Hosts the welfare screen, which is reachable through its ARouter path. On each creation it makes
 * the system bars transparent and picks icon and font shades from the global dark flag. It mounts
 * a WelfareFragment into the container once, then logs an analytics event.
 */
package com.bratetec.module_welfare

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.global.Globals
import com.example.firebase.eventPoint.EventPointUtil
import com.gyf.immersionbar.ImmersionBar
import com.bratetec.module_welfare.databinding.ActivityWelfareinfoBinding

@Route(path = "/welfareInfo/welfareInfoActivity")
class WelfareActivity  :
    BaseViewBindingActivity<ActivityWelfareinfoBinding>(ActivityWelfareinfoBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this,false)
            .navigationBarColor(com.obvovan.base.R.color.transparent)
            .transparentStatusBar()
            .navigationBarDarkIcon(Globals.isDark)
            .statusBarDarkFont(Globals.isDark)
            .init();
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WelfareFragment.newInstance())
                .commitNow()
        }

        EventPointUtil.toWelfare()
    }
}
