package com.obvovan.base.utils

import android.os.Handler

class TimerUtil {
    /**
     * Posts an empty message [what] to [handler] after [delayMs]. A pending message with the same what is removed
     * first, so re-arming never leaves two of them queued. A null handler does nothing.
     */
    fun startMyTimer(handler: Handler?, delayMs: Long, what: Int) {
        handler ?: return
        handler.removeMessages(what)
        handler.sendEmptyMessageDelayed(what, delayMs)
    }
}
