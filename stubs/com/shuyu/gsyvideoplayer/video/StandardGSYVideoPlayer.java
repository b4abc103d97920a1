/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served here; see video/base/GSYVideoView.java. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/** Shows and hides the top bar, bottom bar, start button, loading spinner and thumb per state. */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context) { super(context); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) { super(context, fullFlag); }

    private void show(int top, int bottom, int start, int loading, int thumb) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
    }

    @Override protected void changeUiToNormal() { show(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    @Override protected void changeUiToPreparingShow() { show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    @Override protected void changeUiToPlayingShow() { show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    @Override protected void changeUiToPlayingBufferingShow() { show(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    @Override protected void changeUiToPauseShow() { show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    @Override protected void changeUiToCompleteShow() { show(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    @Override protected void changeUiToError() { show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToClear() { show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToPlayingClear() { show(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE); }

    protected void changeUiToPlayingBufferingClear() { show(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE); }

    protected void changeUiToCompleteClear() { show(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE); }

    @Override protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Empty here, so the start button keeps whatever image the layout gives it; the library swaps
     * it between play and pause icons by state.
     */
    @Override protected void updateStartImage() {}

    /** No network check here: plays at once. */
    protected void showWifiDialog() { startPlayLogic(); }
}
