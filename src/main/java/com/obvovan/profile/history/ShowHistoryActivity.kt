/*
 * Shows the watch-history screen at the /user/history route by hosting a HistoryFragment in
 * history_container. onCreate sets transparent system bars whose icon colour follows
 * Globals.isDark, attaches the fragment and logs a watch-history event. Every ACTION_DOWN touch is
 * handed to the fragment's checkTouchView before normal dispatch continues.
 */
package com.obvovan.profile.history

import android.os.Bundle
import android.view.MotionEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.global.Globals
import com.obvovan.profile.R
import com.obvovan.profile.databinding.ActivityShowHistoryBinding
import com.example.firebase.eventPoint.EventPointUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/user/history")
class ShowHistoryActivity : BaseViewBindingActivity<ActivityShowHistoryBinding>(ActivityShowHistoryBinding::inflate) {
    /**
     * Null until onCreate assigns it, so touches dispatched before then skip the fragment check.
     */
    var historyFragment: HistoryFragment?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this, false).transparentBar() //透明状态栏，不写默认透明色
            .statusBarDarkFont(Globals.isDark).navigationBarDarkIcon(Globals.isDark)
            .hideBar(BarHide.FLAG_SHOW_BAR) //隐藏状态栏或导航栏或两者，不写默认不隐藏
            .init()

        // A recreated activity gets its fragment back, so only the first onCreate adds one.
        historyFragment = supportFragmentManager.findFragmentById(R.id.history_container) as? HistoryFragment ?: HistoryFragment.newInstance()
        historyFragment?.let {
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.history_container, it).commit()
        }
        // onCreate also runs after recreation, so the event is logged again then.
        EventPointUtil.clickWatchHistory()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            historyFragment?.checkTouchView(currentFocus,ev)
        }
        return super.dispatchTouchEvent(ev)
    }
}
