package com.obvovan.base.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import com.obvovan.base.global.ApplicationContext

// Each name below exists both as a plain function and as an extension. Both would compile to the same static
// method of this file's class, so the extension gets its own JVM name. Kotlin callers use either form unchanged.

/** [dp] in px for the app's display density, rounded to the nearest pixel. */
fun dp2px(dp: Int): Int = (dp * density() + 0.5f).toInt()

/** This value, in dp, in px (`16.dp2px()`). */
@JvmName("dp2pxOf")
fun Int.dp2px(): Int = dp2px(this)

private fun density(): Float =
    (ApplicationContext.getContext()?.resources ?: Resources.getSystem()).displayMetrics.density

/** The display height in px in the current orientation (the short side in landscape). */
fun screenHeight(ctx: Context): Int = ctx.resources.displayMetrics.heightPixels

@JvmName("screenHeightOf")
fun Context.screenHeight(): Int = screenHeight(this)

/** The display width in px in the current orientation. */
fun screenWidth(ctx: Context): Int = ctx.resources.displayMetrics.widthPixels

/** Sets [block] as the click listener of this view; a null view is ignored. */
@JvmName("setClickOn")
fun View?.setClick(block: (View) -> Unit) {
    this?.setOnClickListener { block(it) }
}

fun setClick(v: View?, block: (View) -> Unit) {
    v.setClick(block)
}

/** False once the activity is finishing or destroyed, when it can no longer show a window. */
fun Activity.isActivityAlive(): Boolean = !isFinishing && !isDestroyed
