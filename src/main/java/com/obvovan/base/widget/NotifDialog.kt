package com.obvovan.base.widget

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.app.ActivityCompat
import com.obvovan.base.R

/**
 * Asks the user to turn on notifications (notif_dialog). The open button closes the dialog and requests
 * POST_NOTIFICATIONS from [activity] with request code 10010, so the result reaches that activity's
 * onRequestPermissionsResult (MainActivity handles 10010). The close icon only closes it. Not shown while the
 * activity is finishing.
 */
class NotifDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.notif_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<View>(R.id.close)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvOpen)?.setOnClickListener {
            dismiss()
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE_NOTIFICATION
            )
        }
    }

    override fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
    }

    companion object {
        /** Must match the code MainActivity and WelfareFragment check in onRequestPermissionsResult. */
        const val REQUEST_CODE_NOTIFICATION = 10010
    }
}
