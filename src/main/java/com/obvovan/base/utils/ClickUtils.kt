package com.obvovan.base.utils

import android.os.SystemClock
import android.view.View

object ClickUtils {
    private const val DEBOUNCING_DEFAULT_VALUE = 1000L

    /**
     * Passes a click on to onDebouncingClick unless this listener let one through less than 1000 ms before; the
     * first click always passes.
     */
    abstract class OnDebouncingClickListener : View.OnClickListener {
        private var lastClickTime: Long? = null

        abstract fun onDebouncingClick(v: View?)

        final override fun onClick(v: View?) {
            val now = SystemClock.elapsedRealtime()
            val last = lastClickTime
            if (last != null && now - last < DEBOUNCING_DEFAULT_VALUE) return
            lastClickTime = now
            onDebouncingClick(v)
        }
    }
}
