/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/** The one player of the process: a clock over clipLengthMs, owned by the view that prepared last. */
public class GSYVideoManager implements GSYVideoViewBridge {
    /** Length of every clip the stand-in "plays". */
    public static long clipLengthMs = 60_000;
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoView listener;
    private long base, anchor;
    private boolean playing;
    private float speed = 1f;

    public static GSYVideoManager instance() { return INSTANCE; }

    /**
     * Does nothing here; in the library it deletes the default video cache directory.
     */
    public void clearAllDefaultCache(Context context) {}

    @Override public GSYVideoView listener() { return listener; }

    @Override public void prepare(GSYVideoView next) {
        GSYVideoView old = listener;
        listener = next;
        base = 0;
        playing = false;
        speed = next.getSpeed();
        if (old != null && old != next) old.onCompletion();
    }

    @Override public void start() { if (!playing) { anchor = SystemClock.uptimeMillis(); playing = true; } }

    @Override public void pause() { base = getCurrentPosition(); playing = false; }

    @Override public void seekTo(long time) { base = Math.max(0, Math.min(time, clipLengthMs)); anchor = SystemClock.uptimeMillis(); }

    @Override public long getCurrentPosition() {
        return playing ? Math.min(clipLengthMs, base + (long) ((SystemClock.uptimeMillis() - anchor) * speed)) : base;
    }

    @Override public long getDuration() { return clipLengthMs; }

    @Override public boolean isPlaying() { return playing; }

    @Override public void setSpeed(float speed) { base = getCurrentPosition(); anchor = SystemClock.uptimeMillis(); this.speed = speed; }

    @Override public void releaseMediaPlayer() { listener = null; playing = false; base = 0; }
}
