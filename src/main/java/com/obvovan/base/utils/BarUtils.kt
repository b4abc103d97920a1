package com.obvovan.base.utils

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object BarUtils {
    // A negative key is allowed by View.setTag(int, Object) and cannot collide with a resource id.
    private const val KEY_OFFSET = -123

    /** The status bar height in px from the system dimen status_bar_height, 0 if it has none. */
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Adds the status bar height to the view's top margin. The view is marked, so a second call on the same view
     * adds nothing. A view without margin layout params is left unchanged.
     */
    fun addMarginTopEqualStatusBarHeight(view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (view.getTag(KEY_OFFSET) == true) return
        view.setTag(KEY_OFFSET, true)
        params.topMargin += getStatusBarHeight()
        view.layoutParams = params
    }
}
