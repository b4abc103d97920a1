package com.obvovan.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.obvovan.base.R
import com.obvovan.base.global.ApplicationContext

/**
 * Short toasts with the app's own look: layout_toast (dark) for show, layout_white_toast for showWhite. A new toast
 * cancels the one still showing. A null context falls back to the application context; an empty message shows nothing.
 */
object AppToast {
    private var current: Toast? = null

    fun show(ctx: Context?, msg: String?) {
        show(ctx, msg, false)
    }

    /** [center] true shows the toast centred on the screen; false keeps the system position. */
    fun show(ctx: Context?, msg: String?, center: Boolean) {
        showToast(ctx, msg, R.layout.layout_toast, center)
    }

    fun showWhite(ctx: Context?, msg: String?) {
        showToast(ctx, msg, R.layout.layout_white_toast, false)
    }

    @Suppress("DEPRECATION") // Toast.setView: custom toast views still show while the app is in the foreground.
    private fun showToast(ctx: Context?, msg: String?, layoutId: Int, center: Boolean) {
        if (msg.isNullOrEmpty()) return
        val context = (ctx ?: ApplicationContext.getContext())?.applicationContext ?: return
        // A toast needs a looper thread, so calls from other threads are moved to the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showToast(context, msg, layoutId, center) }
            return
        }
        current?.cancel()
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        view.findViewById<TextView>(R.id.tv_toast_message)?.text = msg
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0)
        }
        current = toast
        toast.show()
    }
}
