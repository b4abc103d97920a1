package com.obvovan.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

/**
 * Builds a plain dialog around a caller's view: no title and a transparent window, so the view draws its own
 * background. The context must be set when create() runs; a view can be given to one dialog only.
 */
class CusDialogBuilder(private val context: Context?) {
    private var layoutView: View? = null

    fun setLayoutView(view: View): CusDialogBuilder {
        layoutView = view
        return this
    }

    fun create(): Dialog {
        val ctx = checkNotNull(context) { "CusDialogBuilder needs a context" }
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        layoutView?.let { dialog.setContentView(it) }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
