package com.obvovan.base.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obvovan.base.R
import com.obvovan.base.widget.NotifDialog

/** Shows the notification-permission dialog (NotifDialog), whose open button requests POST_NOTIFICATIONS. */
fun showNotifDialog(activity: Activity) {
    NotifDialog(activity).show()
}

/**
 * The gold reward dialog (dialog_welfare_layout): [goldText] and a button reading [btnText]. The button closes the
 * dialog and then runs [onClick]. With [showNext] (another ad is offered) a close icon and back can decline
 * without [onClick]; without it the button is the only way out, so [onClick] always runs. Nothing is shown for a
 * null context or a finishing activity.
 */
fun Context?.showWelfareDialog(goldText: String, btnText: String, showNext: Boolean, onClick: () -> Unit) {
    val context = this ?: return
    if (context is Activity && (context.isFinishing || context.isDestroyed)) return
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_welfare_layout, null)
    val dialog = CusDialogBuilder(context).setLayoutView(view).create()
    dialog.setCancelable(showNext)
    dialog.setCanceledOnTouchOutside(false)
    view.findViewById<TextView>(R.id.tvGold)?.text = goldText
    view.findViewById<TextView>(R.id.tvNext)?.apply {
        text = btnText
        setOnClickListener {
            dialog.dismiss()
            onClick()
        }
    }
    view.findViewById<View>(R.id.close)?.apply {
        visibility = if (showNext) View.VISIBLE else View.GONE
        setOnClickListener { dialog.dismiss() }
    }
    dialog.show()
}

/**
 * The lottery prize dialog (dialog_lottery_layout): [goldText] and a button reading [btnText] that closes the
 * dialog and then runs [onClick]. Back also closes it, without [onClick]. Nothing is shown for a finishing
 * activity.
 */
fun showLotteryDialog(activity: Activity, goldText: String, btnText: String, onClick: () -> Unit) {
    if (activity.isFinishing || activity.isDestroyed) return
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_lottery_layout, null)
    val dialog = CusDialogBuilder(activity).setLayoutView(view).create()
    dialog.setCanceledOnTouchOutside(false)
    view.findViewById<TextView>(R.id.tvGold)?.text = goldText
    view.findViewById<TextView>(R.id.tvNext)?.apply {
        text = btnText
        setOnClickListener {
            dialog.dismiss()
            onClick()
        }
    }
    dialog.show()
}
