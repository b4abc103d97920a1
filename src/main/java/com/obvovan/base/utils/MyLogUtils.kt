/*
 * Each function writes msg at debug level under its own fixed tag, so logcat can filter one group
 * by tag.
 */
package com.obvovan.base.utils

import android.util.Log

/** Debug log lines grouped by tag. */
object MyLogUtils {
    fun router(msg: String) {
        Log.d("MyLog-router", msg)
    }

    fun test(msg: String) {
        Log.d("MyLog-test", msg)
    }

    fun videoLog(msg: String) {
        Log.d("MyLog-video", msg)
    }

    fun http(msg: String) {
        Log.d("MyLog-http", msg)
    }
}
