/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public GSYVideoPlayer(Context context) { super(context); }

    public GSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    public GSYVideoPlayer(Context context, Boolean fullFlag) { super(context, fullFlag); }

    @Override public GSYVideoViewBridge getGSYVideoManager() { return GSYVideoManager.instance(); }
}
