/*
 * Shows the feedback screen listing a support email address; tapping its row opens a mail app on a
 * message to that address through a mailto intent. onCreate styles the system bars, sets the title
 * bar from the included layout, shows the address and records a help-feedback event through
 * EventPointUtil. initView wires up the email row.
 */
package com.obvovan.profile.profile.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.global.Globals
import com.obvovan.base.utils.setClick
import com.obvovan.profile.R
import com.obvovan.profile.databinding.ActivityFeedbackBinding
import com.example.firebase.eventPoint.EventPointUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/user/myFeedback")
class FeedbackActivity : BaseViewBindingActivity<ActivityFeedbackBinding>(
    ActivityFeedbackBinding::inflate
) {
    /**
     * Both the address shown in tvEmail and the mailto recipient, so changing it changes both.
     */
    val supportEmail = "support@mail.example"
    fun onEmailClicked(view: View) {
        // Subject and body are empty, so the URI becomes mailto:<address>?subject=&body= and the
        // mail app opens a blank message.
        sendEmail(supportEmail, "", "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.rlEmail.setOnClickListener {
            onEmailClicked(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).run {
            transparentBar()
            statusBarDarkFont(Globals.isDark)
            navigationBarDarkIcon(Globals.isDark)
            hideBar(BarHide.FLAG_SHOW_BAR)
        }.init()
        binding.include2.findViewById<TextView>(com.obvovan.base.R.id.tvTitle)
            .text = getString(R.string.title_feedback)
        binding.include2.findViewById<View>(R.id.ivBack)
            .setClick {
                finish()
            }
        binding.tvEmail.text = supportEmail
        // Recorded each time onCreate runs, including when the activity is recreated after a
        // configuration change, not when the row is tapped.
        EventPointUtil.clickHelpFeedback()
    }

    /**
     * Subject and message go into the mailto URI without encoding, so an & or ? in them would
     * split the query. If no app handles mailto, the tap does nothing.
     */
    fun sendEmail(recipientEmail: String, subject: String, message: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val data = Uri.parse("mailto:$recipientEmail?subject=$subject&body=$message")
        intent.data = data
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
