/*
 * Shows the about screen with the app's version name and two rows that open the privacy policy and
 * the user agreement in a web view through Router.toWebView. initView fills in the version and
 * wires up the two rows. onCreate styles the system bars and sets up the shared title bar.
 */
package com.obvovan.profile.profile.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.global.Globals
import com.obvovan.base.router.Router
import com.obvovan.base.utils.AppUtils
import com.obvovan.base.utils.setClick
import com.obvovan.profile.R
import com.obvovan.profile.databinding.ActivityAboutBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/user/about")
class AboutActivity : BaseViewBindingActivity<ActivityAboutBinding>(
    ActivityAboutBinding::inflate
) {
    fun openPrivacyPolicy(view: View) {
        // The page title comes from string resources, so it follows the device language, while the
        // URL is fixed.
        val name=getString(R.string.str_privacy_policy)
        val url="https://policies.example/privacy"
        Router.toWebView(name,url)
    }

    fun openUserAgreement(view: View) {
        val name=getString(R.string.str_user_agreement)
        val url="https://policies.example/agreement/"
        Router.toWebView(name,url)
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.tvVersionName.text = AppUtils.getAppVersionName(this)
        binding.textView3.setOnClickListener {
            openUserAgreement(it)
        }
        binding.tvPrivacy.setOnClickListener {
            openPrivacyPolicy(it)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars become transparent, and whether the status-bar text and navigation icons are
        // dark follows Globals.isDark. FLAG_SHOW_BAR keeps both bars visible.
        ImmersionBar.with(this, false).run {
            transparentBar()
            statusBarDarkFont(Globals.isDark)
            navigationBarDarkIcon(Globals.isDark)
            hideBar(BarHide.FLAG_SHOW_BAR)
        }.init()
        // The title and back button live in the included layout, so they are looked up by id from
        // the base module's resources rather than through the generated binding.
        binding.include3.findViewById<TextView>(com.obvovan.base.R.id.tvTitle)
            .text = getString(R.string.str_about)
        binding.include3.findViewById<View>(com.obvovan.base.R.id.ivBack)
            .setClick {
                this.finish()
            }
    }
}
