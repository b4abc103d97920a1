/*
 * Hosts the follow list screen at route "/user/follow". On creation it makes the system bars
 * transparent, with dark font and icons when Globals.isDark is set, then places ShowFollowFragment
 * in R.id.history_container and logs a tracking event.
 */
package com.obvovan.profile.follow

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.global.Globals
import com.obvovan.profile.R
import com.obvovan.profile.databinding.ActivityShowHistoryBinding
import com.example.firebase.eventPoint.EventPointUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/user/follow")
class ShowFollowActivity :
    BaseViewBindingActivity<ActivityShowHistoryBinding>(ActivityShowHistoryBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(Globals.isDark)
            navigationBarDarkIcon(Globals.isDark)
            // FLAG_SHOW_BAR keeps both bars visible while they stay transparent over the content.
            hideBar(BarHide.FLAG_SHOW_BAR)
            init()
        }

        // The fragment is added on the first onCreate only; a recreated activity gets it back.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.history_container, ShowFollowFragment.newInstance()).commit()

        // The event is sent on every onCreate, including recreation, because it sits outside the
        // savedInstanceState check.
        EventPointUtil.clickMyTrack()
    }
}
