// Stand-in for the ad service wrapper (com.fs.libapplovin, on AppLovin's ad network), which can't be had here:
// only the members the app calls. It fetches nothing: a loaded ad "plays" for AD_LENGTH_MS on the main looper.
package com.fs.libapplovin

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * One interstitial and one rewarded ad, each with one listener. load* makes the ad ready and reports onAdLoaded;
 * show* plays a ready ad and calls the listeners in an ad's order: started, then after AD_LENGTH_MS completed and
 * hidden (an interstitial only reports hidden). Showing an ad that is not ready does nothing (showRewardedAd gives
 * false). After a Cancel method nothing more reaches that ad's listener, and the ad must be loaded again.
 */
class ApplovinUtils private constructor() {

    interface OnInterstitialAdListener {
        fun onAdLoaded(type: Int)
        fun onFailed()
        fun onHidden(type: Int)
    }

    interface OnRewardedAdListener {
        fun onAdLoaded(type: Int)
        fun onAdLoadFailed()
        fun onDisplayFailed()
        fun onRewardedVideoStarted(type: Int)
        fun onRewardedVideoCompleted(type: Int)
        fun onHidden(type: Int)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val interstitialToken = Any()
    private val rewardedToken = Any()
    private var interstitialListener: OnInterstitialAdListener? = null
    private var rewardedListener: OnRewardedAdListener? = null
    private var interstitialReady = false
    private var rewardedReady = false

    private fun post(token: Any, delayMs: Long, block: () -> Unit) {
        handler.postAtTime(Runnable(block), token, SystemClock.uptimeMillis() + delayMs)
    }

    fun initInterstitialAd(adUnitId: String, activity: Activity) {}

    fun setOnInterstitialAdListener(listener: OnInterstitialAdListener?) {
        interstitialListener = listener
    }

    fun loadInterstitialAd() {
        interstitialReady = true
        post(interstitialToken, 0) { interstitialListener?.onAdLoaded(AD_TYPE) }
    }

    fun showInterstitialAd() {
        if (!interstitialReady) return
        interstitialReady = false
        post(interstitialToken, AD_LENGTH_MS) { interstitialListener?.onHidden(AD_TYPE) }
    }

    fun interstitialADCancel() {
        handler.removeCallbacksAndMessages(interstitialToken)
        interstitialListener = null
        interstitialReady = false
    }

    fun initrRewardedAd(activity: Activity) {}

    fun setOnRewardedAdListener(listener: OnRewardedAdListener?) {
        rewardedListener = listener
    }

    fun loadRewardedAd() {
        rewardedReady = true
        post(rewardedToken, 0) { rewardedListener?.onAdLoaded(AD_TYPE) }
    }

    /** Loads the next rewarded ad after one has closed. */
    fun rewardedAdLoad() = loadRewardedAd()

    fun showRewardedAd(): Boolean {
        if (!rewardedReady) return false
        rewardedReady = false
        post(rewardedToken, 0) { rewardedListener?.onRewardedVideoStarted(AD_TYPE) }
        post(rewardedToken, AD_LENGTH_MS) {
            rewardedListener?.onRewardedVideoCompleted(AD_TYPE)
            rewardedListener?.onHidden(AD_TYPE)
        }
        return true
    }

    fun rewardedADCancel() {
        handler.removeCallbacksAndMessages(rewardedToken)
        rewardedListener = null
        rewardedReady = false
    }

    companion object {
        /** How long a shown ad plays: past the app's 5 s minimum for a reward. */
        private const val AD_LENGTH_MS = 6000L
        private const val AD_TYPE = 1

        @JvmField
        val instance = ApplovinUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
