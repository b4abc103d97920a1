/*
 * Shows a poster dialog for a placardBean passed in through setData, and navigates according to
 * the first marketing entry. Each show call builds a new dialog. It copies that entry into imgSrc
 * and either pageUrl or videoid and source. It loads imgSrc into the poster and wires the
 * background and close button to dismiss and the poster to navigateToTarget. If no placard has
 * been set, no dialog is built, and the first show displays nothing.
 */
package com.obvovan.home.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.R
import com.obvovan.home.ui.main.dto.placardBean
import com.obvovan.home.ui.main.dto.placardListBean
import com.bumptech.glide.Glide

class PosterDialog(private val activity: Activity) {
    private var placard: placardBean? = null
    private var dialog: AlertDialog? = null
    /**
     * These four fields are public and keep their values between shows unless parseMarketing
     * overwrites them.
     */
    var pageUrl: String = ""
    var videoid: String = ""
    var imgSrc: String = ""
    var source: String = ""

    fun setData(data: placardBean) {
        placard = data
    }

    fun show() {
        buildDialog()
        dialog?.show()
    }


    fun buildDialog() {
        val builder = AlertDialog.Builder(activity, R.style.TransparentDialog)
        val view: View = activity.layoutInflater.inflate(
            com.obvovan.home.R.layout.poster_dialog,
            activity.findViewById<ViewGroup>(com.obvovan.home.R.id.dialog)
        )
        builder.setView(view)
        placard?.let { placard ->
            placard.marketing?.let {
                parseMarketing(it)
            }
            view.findViewById<ConstraintLayout>(com.obvovan.home.R.id.dialog).setOnClickListener {
                dismiss()
            }
            val imgPoster = view.findViewById<ImageView>(com.obvovan.home.R.id.img)
            imgPoster.setOnClickListener {
                navigateToTarget()
            }

            Log.e("MainActivity---", "imgPoster: $imgSrc")
            Glide.with(activity)
                .load(imgSrc)
                .placeholder(R.drawable.bg_toast_background)
                .into(imgPoster)

            var imgClose = view.findViewById<ImageView>(com.obvovan.home.R.id.close)
            imgClose.setOnClickListener {
                dismiss()
            }
            // This is the only place the dialog is assigned, so dismiss has no effect until a
            // placard has been shown.
            dialog = builder.show()
        }
    }

    fun parseMarketing(list: ArrayList<placardListBean>) {
        // Only the first entry is read, so the list must not be empty or indexing throws.
        imgSrc = list[0].src
        Log.e("MainActivity---", "imgSrc: $imgSrc")
        // Content containing "page" is taken as a route, e.g. "page:/home/x" gives pageUrl
        // "/home/x". Anything else is read as a video, e.g. "videoid:42" gives videoid "42".
        if (list[0].content.contains("page")) {
            pageUrl = list[0].content.replace("page:", "")
            dismiss()
        } else {
            videoid = list[0].content.replace("videoid:", "")
            source = list[0].source
        }
    }

    fun navigateToTarget() {
        // A set videoid takes priority over pageUrl. toInt throws when videoid is not a whole
        // number.
        if (videoid.length > 0) {
            ARouter.getInstance().build("/detail/video_play_activity")
                .withInt("player_video_id", videoid.toInt())
                .withString("player_video_img", imgSrc)
                .withBoolean("is_long_video", source == "duboku")
                .navigation(activity)
            Log.e("MainActivity---", "imgSrc: $imgSrc")
            Log.e("MainActivity---", "videoid: $videoid")
        } else if (pageUrl.length > 0) {
            // The page route is built straight from pageUrl and navigated without the activity as
            // context.
            ARouter.getInstance().build(pageUrl).navigation()
        }
        dismiss()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

}
