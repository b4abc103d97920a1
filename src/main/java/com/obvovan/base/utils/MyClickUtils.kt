package com.obvovan.base.utils

import android.os.SystemClock

/**
 * Detects a fast second tap per view id: a tap counts as fast when the time recorded for the same id is less than
 * intervalMs old. Times come from SystemClock.elapsedRealtime. Main thread only.
 */
object MyClickUtils {
    private val lastClickTimes = HashMap<Int, Long>()

    /** Records this tap's time for [id] in every case, so each tap of a quick run counts as fast. */
    fun isFastDoubleClick(id: Int, intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes.put(id, now)
        return last != null && now - last < intervalMs
    }

    /**
     * Does not record the time of a fast tap: only a tap that is not fast becomes the new reference, so the fast
     * tap is measured against the first tap of the pair.
     */
    fun isFastDoubleClickWithoutTimeRecord(id: Int, intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[id]
        if (last != null && now - last < intervalMs) return true
        lastClickTimes[id] = now
        return false
    }
}
