/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Turns the activity between portrait and landscape on request; no sensor is followed. */
public class OrientationUtils {
    private final Activity activity;
    private boolean enable = true, land;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player, OrientationOption option) { this.activity = activity; }

    public void setEnable(boolean enable) { this.enable = enable; }

    public void resolveByClick() {
        land = !land;
        if (activity != null) activity.setRequestedOrientation(land
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
