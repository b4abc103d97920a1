/*
 * Shows a launch screen that registers for close events on the EventBus, sets up see-through
 * full-screen bars, initializes Facebook, reports the first install once and fetches user info. It
 * then either opens MainActivity at once or, for non-VIP users with ads enabled, loads an
 * interstitial ad and moves on when the ad is hidden, fails, or a timer expires. The ad listener
 * and that timer share delayJob, and every path ends in startMainActivity, which passes on the
 * incoming "targetActivity" extra. onDestroy undoes the registration, the timer and the ad.
 */
package com.quanerex.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.obvovan.base.bean.CloseActivityEvent
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.preference.UserPreferences
import com.obvovan.framework.log.Log
import com.example.firebase.eventPoint.EventPointUtil
import com.facebook.FacebookSdk
import com.fs.libapplovin.ApplovinUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.safedk.android.utils.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SplashActivity : AppCompatActivity() {

    /**
     * Stays null when the ad branch is skipped, so the cancel calls elsewhere then do nothing.
     */
    var delayJob: Job? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeActivity(closeActivityEvent: CloseActivityEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before any other step, lets a close event posted during startup reach
        // closeActivity; onDestroy unregisters.
        EventBus.getDefault().register(this)
        setContentView(com.obvovan.main.R.layout.activity_splash)
        ImmersionBar.with(this, false).apply {
            transparentBar()
            fullScreen(false)
            statusBarDarkFont(true)
            fitsSystemWindows(false)
            navigationBarColor(com.obvovan.base.R.color.transparent)
            navigationBarDarkIcon(false)
            hideBar(BarHide.FLAG_SHOW_BAR)
            init()
        }
        //fb
        FacebookSdk.fullyInitialize()
        //安装记录
        if (UserPreferences.isInstallReported == "0") {
            EventPointUtil.published()
            UserPreferences.isInstallReported = "1"
        }
        CommonRequestUtils.getUserInfoData()
        //用户不是vip
        if (!UserPreferences.userIsVip && UserPreferences.isOpenAD != "0") {
            ApplovinUtils.getInstance().initInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this)
            ApplovinUtils.getInstance().loadInterstitialAd()
            ApplovinUtils.getInstance().setOnInterstitialAdListener(object : ApplovinUtils.OnInterstitialAdListener {
                override fun onAdLoaded(type: Int) {
                    // Cancelling first stops the timer from opening MainActivity while the ad is
                    // on screen.
                    delayJob?.cancel()
                    ApplovinUtils.getInstance().showInterstitialAd()
                }

                override fun onFailed() {
                    delayJob?.cancel()
                    startMainActivity()
                }

                override fun onHidden(type: Int) {
                    delayJob?.cancel()
                    ApplovinUtils.getInstance().interstitialADCancel()
                    //用户看到splash广告
                    EventPointUtil.viewSplashAds()
                    startMainActivity()
                }
            })
            // Fallback if the ad neither loads nor fails within 8000 ms, so the splash never waits
            // longer than that; every listener callback and onDestroy cancel this job.
            delayJob = CoroutineScope(Dispatchers.IO).launch {
                delay(8000)
                startMainActivity()
            }
        } else {
            startMainActivity()
        }
        // 获取 Intent 中的 extras Bundle
        val bundle: Bundle? = intent.extras
        // extras is null when the app is started without extras, so nothing is logged then.
        if (bundle != null) {
            for (key in bundle.keySet()) {
                Log.d("firemessageExtras", "Key: $key Value: " + intent.extras?.get(key))
            }
        }
        EventPointUtil.startApp()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops a pending timer from opening MainActivity after this screen is gone.
        delayJob?.cancel()
        ApplovinUtils.getInstance().interstitialADCancel()
    }

    //启动主页
    fun startMainActivity() {
        Log.d("homeExtrassssss", "Key:" + intent.getStringExtra("targetActivity"))
        val intent = Intent(this, MainActivity::class.java)
        // If the extra is absent, Kotlin's toString on null passes the text "null".
        intent.putExtra("targetActivity", this.intent.extras?.get("targetActivity").toString())
        safedkStartActivity(this, intent)
        // The same cancel also runs in onHidden and onDestroy, so it can run more than once per
        // launch.
        ApplovinUtils.getInstance().interstitialADCancel()
    }

    companion object {
        // Logs the call for SafeDK, then starts the activity unless the intent is null
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
