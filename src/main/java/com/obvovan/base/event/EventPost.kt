package com.obvovan.base.event

import com.obvovan.base.bean.HomeTabIndex
import com.obvovan.base.event.bean.SubjectGoodEvent
import org.greenrobot.eventbus.EventBus

object EventPost {
    /** Opens the profile tab of the main screen. */
    fun openNavigation() {
        EventBus.getDefault().post(HomeTabIndex(3))
    }

    fun subjectGood(type: Int) {
        EventBus.getDefault().post(SubjectGoodEvent(type))
    }
}
