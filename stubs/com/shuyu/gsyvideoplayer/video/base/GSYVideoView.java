/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, CarGuo/GSYVideoPlayer), which is not served here: its
 * GSYVideoView and GSYVideoControlView in one class, with only what the app's FullScreenVideoView and
 * VideoController use. It plays no media and has no renderer: it inflates getLayoutId(), finds the library's views
 * by their id names, and drives the states (normal, preparing, playing, paused, buffering, complete, error) through
 * setStateAndUi and the changeUiTo* callbacks. Playing runs GSYVideoManager's clock over a fixed clip length; the
 * progress bar follows it on a 0-100 scale; a URL is "prepared" PREPARE_MS after the start.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

public abstract class GSYVideoView extends FrameLayout
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PLAYING_BUFFERING_START = 3, CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6,
            CURRENT_STATE_ERROR = 7;
    public static final long PREPARE_MS = 100, PROGRESS_MS = 300;

    protected int mScreenWidth, mScreenHeight, mCurrentState = -1;
    protected String mUrl, mOriginUrl, mTitle;
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mIfCurrentIsFullscreen, mHadPlay, mHadPrepared, mStartAfterPrepared = true, mPauseBeforePrepared;
    protected boolean mChangePosition, mChangeVolume, mBrightness, mTouchingProgressBar;
    protected long mCurrentPosition;
    protected float mSpeed = 1f, mDownX, mDownY;
    protected View mStartButton, mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView, mTotalTimeTextView;
    protected ViewGroup mTopContainer, mBottomContainer, mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GestureDetector gestureDetector;

    private final Runnable prepared = this::onPrepared;
    private final Runnable progressTask = new Runnable() {
        @Override public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING || !isCurrentMediaListener()) return;
            long position = getGSYVideoManager().getCurrentPosition(), duration = getDuration();
            if (position >= duration) { onAutoCompletion(); return; }
            setProgressAndTime(position, duration);
            mainHandler.postDelayed(this, PROGRESS_MS);
        }
    };

    public GSYVideoView(Context context) { super(context); init(context); }

    public GSYVideoView(Context context, AttributeSet attrs) { super(context, attrs); init(context); }

    public GSYVideoView(Context context, Boolean fullFlag) { super(context); mIfCurrentIsFullscreen = fullFlag; init(context); }

    protected void init(Context context) {
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        initInflate(context);
        mStartButton = find("start");
        mLoadingProgressBar = find("loading");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mTextureViewContainer = find("surface_container");
        mThumbImageViewLayout = find("thumb");
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mProgressBar != null) { mProgressBar.setOnSeekBarChangeListener(this); mProgressBar.setOnTouchListener(this); }
        if (mTextureViewContainer != null) { mTextureViewContainer.setOnClickListener(this); mTextureViewContainer.setOnTouchListener(this); }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDoubleTap(MotionEvent e) { if (mHadPlay) clickStartIcon(); return true; }
            @Override public boolean onSingleTapConfirmed(MotionEvent e) { onClickUiToggle(); return true; }
            @Override public void onLongPress(MotionEvent e) { touchLongPress(e); }
        });
    }

    protected void initInflate(Context context) { View.inflate(context, getLayoutId(), this); }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract GSYVideoViewBridge getGSYVideoManager();

    // ---- states ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mainHandler.removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: loopSetProgressAndTime(); changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: mainHandler.post(progressTask); changeUiToPlayingShow(); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: if (mProgressBar != null) mProgressBar.setProgress(100); changeUiToCompleteShow(); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
        }
        updateStartImage();
    }

    public int getCurrentState() { return mCurrentState; }

    protected abstract void changeUiToNormal();
    protected abstract void changeUiToPreparingShow();
    protected abstract void changeUiToPlayingShow();
    protected abstract void changeUiToPlayingBufferingShow();
    protected abstract void changeUiToPauseShow();
    protected abstract void changeUiToCompleteShow();
    protected abstract void changeUiToError();
    protected abstract void hideAllWidget();
    protected abstract void updateStartImage();

    protected void setViewShowState(View view, int visibility) { if (view != null) view.setVisibility(visibility); }

    /** A single tap on the surface hides the controls, or shows them again for the current state. */
    protected void onClickUiToggle() {
        if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) hideAllWidget();
        else if (mCurrentState == CURRENT_STATE_PLAYING) changeUiToPlayingShow();
        else if (mCurrentState == CURRENT_STATE_PAUSE) changeUiToPauseShow();
    }

    // ---- playing ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here; in the library it makes the clip be cached to disk while
        // it plays.
        mUrl = url;
        mOriginUrl = url;
        mTitle = title;
        if (isCurrentMediaListener()) getGSYVideoManager().releaseMediaPlayer();
        mHadPlay = mHadPrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() { prepareVideo(); }

    protected void startButtonLogic() { prepareVideo(); }

    /** Takes the shared manager over (the previous player completes) and "prepares" the URL. */
    protected void prepareVideo() {
        getGSYVideoManager().prepare(this);
        mHadPrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        mainHandler.postDelayed(prepared, PREPARE_MS);
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING || !isCurrentMediaListener()) return;
        mHadPrepared = true;
        if (!mStartAfterPrepared || mPauseBeforePrepared) { mPauseBeforePrepared = false; setStateAndUi(CURRENT_STATE_PAUSE); return; }
        startAfterPrepared();
    }

    public void startAfterPrepared() {
        if (!mHadPrepared) { prepareVideo(); return; }
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        mHadPlay = true;
    }

    /** Another player took the manager over, or it was released. */
    public void onCompletion() {
        mainHandler.removeCallbacks(prepared);
        mHadPlay = mHadPrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onAutoCompletion() {
        getGSYVideoManager().pause();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    public void onError(int what, int extra) { setStateAndUi(CURRENT_STATE_ERROR); }

    /**
     * No VideoAllCallBack is called here; the library reports each stop and resume click to
     * mVideoAllCallBack through onClickStop, onClickResume and their fullscreen forms.
     */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else startButtonLogic();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) mPauseBeforePrepared = true;
        if (isCurrentMediaListener() && getGSYVideoManager().isPlaying()) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState != CURRENT_STATE_PAUSE || !isCurrentMediaListener()) return;
        if (!mHadPlay) { startAfterPrepared(); return; }
        getGSYVideoManager().seekTo(mCurrentPosition);
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        mCurrentPosition = 0;
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        if (isCurrentMediaListener()) getGSYVideoManager().releaseMediaPlayer();
        mHadPlay = mHadPrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected boolean isCurrentMediaListener() { return getGSYVideoManager().listener() == this; }

    public void seekTo(long position) { if (isCurrentMediaListener()) getGSYVideoManager().seekTo(position); }

    public long getDuration() { return getGSYVideoManager().getDuration(); }

    public float getSpeed() { return mSpeed; }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) getGSYVideoManager().setSpeed(speed);
    }

    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) { mIfCurrentIsFullscreen = ifCurrentIsFullscreen; }

    /**
     * Always false here, so no network prompt is shown; the library answers true when the Wi-Fi
     * tip is wanted and the device is not on Wi-Fi.
     */
    protected boolean isShowNetConfirm() { return false; }

    // ---- progress and touch ----

    private void setProgressAndTime(long position, long duration) {
        if (mProgressBar != null && !mTouchingProgressBar) mProgressBar.setProgress((int) (position * 100 / Math.max(1, duration)));
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(duration));
    }

    /**
     * Always minutes and seconds here: 3,725,000 ms gives 62:05, because 3,725,000 / 60,000 is 62
     * and 3,725 % 60 is 5; the library adds an hours field once the time reaches an hour.
     */
    private static String time(long ms) { return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60); }

    protected void loopSetProgressAndTime() { setProgressAndTime(0, 0); }

    protected void resolveThumbImage(View thumb) {
        if (mThumbImageViewLayout != null) { mThumbImageViewLayout.removeAllViews(); mThumbImageViewLayout.addView(thumb); }
    }

    public int getEnlargeImageRes() { return 0; }

    public int getShrinkImageRes() { return 0; }

    @Override public void onClick(View v) { if (v == mStartButton) clickStartIcon(); }

    @Override public boolean onTouch(View v, MotionEvent event) {
        if (v == mTextureViewContainer) {
            gestureDetector.onTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = mChangeVolume = mBrightness = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchSurfaceMoveFullLogic(Math.abs(event.getX() - mDownX), Math.abs(event.getY() - mDownY));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touchSurfaceUp();
            }
        }
        return false;
    }

    /**
     * Empty here, so a drag on the surface changes nothing; the library uses these distances to
     * choose whether the drag seeks, changes volume or changes brightness.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {}

    /**
     * Empty here; the library finishes a surface drag at this point, for example by seeking to the
     * dragged position.
     */
    protected void touchSurfaceUp() {}

    protected void touchLongPress(MotionEvent e) {}

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override public void onStartTrackingTouch(SeekBar seekBar) { mTouchingProgressBar = true; }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mHadPlay) seekTo(seekBar.getProgress() * getDuration() / 100);
    }
}
