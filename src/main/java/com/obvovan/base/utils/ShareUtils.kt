package com.obvovan.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

object ShareUtils {
    /** Opens the system share sheet with [text] as plain text. Nothing happens if no app can receive it. */
    fun shareTxt(ctx: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(send, null)
        if (ctx !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            ctx.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
