package com.obvovan.base.glide

import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideImageUtils {
    /** Loads [url] into [iv], showing [placeholder] while loading and [error] when the url is null or fails. */
    fun load(url: String?, iv: ImageView, placeholder: Int, error: Int) {
        Glide.with(iv)
            .load(url)
            .placeholder(placeholder)
            .error(error)
            .into(iv)
    }
}
