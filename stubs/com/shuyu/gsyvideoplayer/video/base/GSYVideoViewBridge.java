/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.video.base;

/** The shared player manager as the views see it. */
public interface GSYVideoViewBridge {
    GSYVideoView listener();

    void prepare(GSYVideoView listener);

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setSpeed(float speed);

    void releaseMediaPlayer();
}
