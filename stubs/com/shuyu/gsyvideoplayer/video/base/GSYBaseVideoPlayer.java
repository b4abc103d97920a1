/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.OrientationOption;

/** Rotation settings; the library's own full-screen window is not reproduced. */
public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    protected boolean mOnlyRotateLand, mRotateWithSystem = true, mRotateViewAuto = true, mAutoFullWithSize;
    protected OrientationOption mOrientationOption;

    public GSYBaseVideoPlayer(Context context) { super(context); }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) { super(context, fullFlag); }

    public void setOnlyRotateLand(boolean onlyRotateLand) { mOnlyRotateLand = onlyRotateLand; }

    public void setRotateWithSystem(boolean rotateWithSystem) { mRotateWithSystem = rotateWithSystem; }

    public void setRotateViewAuto(boolean rotateViewAuto) { mRotateViewAuto = rotateViewAuto; }

    public void setAutoFullWithSize(boolean autoFullWithSize) { mAutoFullWithSize = autoFullWithSize; }

    public OrientationOption getOrientationOption() { return mOrientationOption; }

    /**
     * Does nothing here; in the library it moves the player back from its full-screen window into
     * its normal place.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {}
}
