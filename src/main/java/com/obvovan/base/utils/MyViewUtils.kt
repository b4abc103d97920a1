package com.obvovan.base.utils

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider

object MyViewUtils {
    /**
     * Casts a shadow under [view]: a rounded outline of [radius] px with [alpha] opacity, lifted by an elevation of
     * [offset] px. [color] tints the shadow from API 28 on. A null view is ignored.
     */
    fun setViewShadow(view: View?, radius: Int, offset: Int, color: Int, alpha: Float) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
                outline.alpha = alpha
            }
        }
        view.elevation = offset.toFloat()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = color
            view.outlineSpotShadowColor = color
        }
    }
}
