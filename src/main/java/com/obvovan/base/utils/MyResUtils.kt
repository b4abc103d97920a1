package com.obvovan.base.utils

import androidx.core.content.ContextCompat
import com.obvovan.base.global.ApplicationContext

/** Resources read through the application context, so callers need no Context of their own. */
object MyResUtils {
    fun getColor(resId: Int): Int = ContextCompat.getColor(ApplicationContext.getContext(), resId)

    fun getString(resId: Int): String = ApplicationContext.getContext().getString(resId)
}
