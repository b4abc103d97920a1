/*
 * Stand-in for the app's AppLovin ad wrapper (com.fs.libapplovin.ApplovinUtils), which is not served here. There is
 * no ad network: no interstitial or rewarded ad ever loads (the listeners hear onFailed / onAdLoadFailed) and
 * showing one reports false. The singleton is reachable as ApplovinUtils.instance and ApplovinUtils.getInstance().
 */
package com.fs.libapplovin;

import android.app.Activity;

public class ApplovinUtils {
    public static final ApplovinUtils instance = new ApplovinUtils();
    private OnInterstitialAdListener interstitialListener;
    private OnRewardedAdListener rewardedListener;

    public static ApplovinUtils getInstance() { return instance; }

    public interface OnInterstitialAdListener {
        void onAdLoaded(int type);

        void onFailed();

        void onHidden(int type);
    }

    public interface OnRewardedAdListener {
        void onAdLoaded(int type);

        void onAdLoadFailed();

        void onDisplayFailed();

        void onRewardedVideoStarted(int type);

        void onRewardedVideoCompleted(int type);

        void onHidden(int type);
    }

    public void initInterstitialAd(String adUnitId, Activity activity) {}

    public void setOnInterstitialAdListener(OnInterstitialAdListener listener) { interstitialListener = listener; }

    public void loadInterstitialAd() { if (interstitialListener != null) interstitialListener.onFailed(); }

    public boolean showInterstitialAd() { return false; }

    public void interstitialADCancel() { interstitialListener = null; }

    public void initrRewardedAd(Activity activity) {}

    public void setOnRewardedAdListener(OnRewardedAdListener listener) { rewardedListener = listener; }

    public void loadRewardedAd() { if (rewardedListener != null) rewardedListener.onAdLoadFailed(); }

    public void rewardedAdLoad() { loadRewardedAd(); }

    public boolean showRewardedAd() { return false; }

    public void rewardedADCancel() { rewardedListener = null; }
}
