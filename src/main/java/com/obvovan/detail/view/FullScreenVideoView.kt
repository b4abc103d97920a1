/*
 * Extends the GSY standard player with gestures, overlays and layout changes for a video detail
 * screen. Touches on the surface go first to tap zones: quick repeated taps in the left or right
 * third queue ten-second jumps, and quick repeated taps elsewhere toggle pause. A main-looper
 * Handler calls back into handleMessage to apply a queued jump once tapping stops. The base
 * player's UI-state callbacks are forwarded to controllerListener and also toggle this view's own
 * control layers. showFull swaps between portrait and full-screen layouts, and enablePlay gates
 * whether playback may start.
 */
package com.obvovan.detail.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.MyClickUtils
import com.obvovan.base.utils.MyLogUtils
import com.obvovan.base.utils.MyResUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.setClick
import com.obvovan.detail.R
import com.obvovan.detail.play.VideoPlayingProvider
import com.example.firebase.eventPoint.EventPointUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

/**
 * Implements Handler.Callback so the Handler built in init can deliver the seek messages straight
 * to handleMessage.
 */
class FullScreenVideoView : StandardGSYVideoPlayer, android.os.Handler.Callback {
    /**
     * Message codes read by handleMessage; in the shown code only handleSpeedSeek posts one, and
     * it posts MESSAGE_DEAL_ACTION.
     */
    companion object {
        const val MESSAGE_SHOW_FORWARD = 1
        const val MESSAGE_SHOW_RECOIL = 2
        const val MESSAGE_DEAL_ACTION = 3
    }

    /**
     * Overlay that shows the seek direction animation and the accumulated seek label while jump
     * taps are queued.
     */
    private var forwardLayout: ViewGroup? = null
    private var tvForward: TextView? = null
    private var ivForward: ImageView? = null
    /**
     * Delays and cancels MESSAGE_DEAL_ACTION, which lets a burst of taps merge into one seek.
     */
    private var handler: android.os.Handler? = null
    var mMyThumbImageViewLayout: RelativeLayout? = null
    var iconFollow: ImageView? = null
    var follow: TextView? = null
    /**
     * Flipped by showFull; it picks the layout, the thumbnail scale type and which control layers
     * setControlViewShow may touch.
     */
    private var isFullScreen: Boolean = false
    var orientationUtils: OrientationUtils? = null
    var layoutFullScreen: ViewGroup? = null
    private var topBg: ImageView? = null
    private var bottomBg: ImageView? = null
    var ivSpeed: ImageView? = null
    var rlSpeed: ViewGroup? = null
    private var tvVideoName: TextView? = null
    /**
     * When false, start taps and thumbnail taps go to controllerListener.clickStartIcon instead of
     * playing, and onVideoResume does nothing.
     */
    var enablePlay: Boolean = true
    var videoRoot: ViewGroup? = null

    /**
     * Buffering watchdog started by changeUiToPlayingBufferingShow and cancelled on playing, on
     * release, or when a new watchdog replaces it.
     */
    private var bufferingJob: Job? = null
    /**
     * Fades its target from opaque to transparent; fadeOutMyThumb gives it the duration and the
     * end listener before each run.
     */
    val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
        mMyThumbImageViewLayout, "alpha", 1f, 0F
    )

    //控制图标
    var mediaInfoCL: ViewGroup? = null

    var controllerListener: VideoControllerListener? = null
    /**
     * Width of one tap zone, a third of the screen edge that lies horizontal in the current mode;
     * dispatchTouchSeek compares touch x against it.
     */
    private var perWidth: Int = 0

    //长按3倍快进动画
    var animationDrawable: AnimationDrawable? = null

    var mMyThumbImageView: ImageView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)


    /**
     * Shows or hides the bottom shade and the media info block together. The full-screen button is
     * changed only for long videos outside full screen, so it stays hidden in full screen and for
     * short videos.
     */
    private fun setControlViewShow(show: Boolean) {
        val visible = if (show) View.VISIBLE else View.GONE
        bottomBg?.visibility = visible
        mediaInfoCL?.visibility = visible
        if (VideoPlayingProvider.isLongVideo && !isFullScreen) {
            layoutFullScreen?.visibility = visible
        }
    }

    /**
     * Makes completeView fire at most once for each video; setUp clears it.
     */
    private var completeNotified = false

    /**
     * In full screen the view is landscape, so the screen height is the horizontal edge. For
     * example, a 1080 px wide portrait screen gives zones of 360 px.
     */
    private fun setPerWidth(isFullScreen: Boolean) {
        perWidth = (if (isFullScreen) mScreenHeight else mScreenWidth) / 3
    }

    fun onFullButtonClick(view: View?) {
        showFull()
    }

    /**
     * Seek zones and double-tap pause get the event first; anything they do not consume goes to
     * the base touch handling for normal gestures.
     */
    fun onSurfaceTouch(v: View, event: MotionEvent): Boolean {
        MyLogUtils.videoLog("Touch事件触发:v的id:${v.id},event:${event.action},id:${R.id.surface_container}")
        //快进快退、双击暂停未处理的事件交给onTouch去处理
        return if (dispatchTouchSeek(v, event)) true else super.onTouch(v, event)
    }


    /**
     * Hides the base controls and then this view's own layers, so the two sets stay in step.
     */
    override fun changeUiToClear() {
        super.changeUiToClear()
        Log.e("GSYVideoPlayer", "changeUiToClear")
        controllerListener?.changeUiToClear()
        setControlViewShow(false)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        Log.e("GSYVideoPlayer", "changeUiToCompleteClear")
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        Log.e("GSYVideoPlayer", "changeUiToCompleteShow")
        controllerListener?.changeUiToCompleteShow()
    }

    override fun changeUiToError() {
        super.changeUiToError()
        Log.e("GSYVideoPlayer", "changeUiToError")
    }


    /**
     * Brings back this view's own thumbnail layer, which fadeOutMyThumb hides once playback shows.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        Log.e("GSYVideoPlayer", "changeUiToNormal")
        mMyThumbImageViewLayout?.visibility = VISIBLE
    }

    /**
     * Hides the base thumbnail while paused so the paused frame stays visible under the controls.
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mThumbImageViewLayout, GONE)
        Log.e("GSYVideoPlayer", "changeUiToPauseShow")
        controllerListener?.changeUiToPauseShow()
        setControlViewShow(true)

    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        Log.e("GSYVideoPlayer", "changeUiToPlayingBufferingClear")
    }

    /**
     * Counts armed buffering watchdogs; once it reaches 3, later buffering phases arm none.
     */
    private var bufferingRetryCount: Int = 0

    /**
     * Each buffering phase arms a four-second watchdog. If the player is still buffering when it
     * fires, it seeks to the current position to restart loading. A phase caused by dragging the
     * progress bar (progressTouched) arms none, and the flag is cleared either way.
     */
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        if (bufferingRetryCount < 3) {
            if (!progressTouched) {
                bufferingJob?.cancel()
                bufferingJob = null
                // Any older watchdog is cancelled first so at most one is pending.
                bufferingJob = CoroutineScope(Dispatchers.IO).launch {

                    delay(4000)

                    // The re-seek runs on the main thread because it reads and changes the player
                    // state.
                    withContext(Dispatchers.Main) {
                        // 缓冲超时：在当前位置重新seek一次
                        if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                            seekTo(getCurrentPosition())
                        }
                    }

                }
                bufferingRetryCount++
            }
        }
        progressTouched = false
        Log.e("GSYVideoPlayer", "changeUiToPlayingBufferingShow")
    }




    /**
     * Reaching playing state ends buffering, so the watchdog is cancelled here, and the custom
     * thumbnail fades out.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        Log.e("GSYVideoPlayer", "changeUiToPlayingShow")
        controllerListener?.changeUiToPlayingShow()
        setControlViewShow(true)
        fadeOutMyThumb()
        bufferingJob?.cancel()
        bufferingJob = null
    }

    /**
     * Shows the base thumbnail while preparing so the area is not blank before the first frame.
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        //显示缓存图
        setViewShowState(mThumbImageViewLayout, VISIBLE)
        controllerListener?.changeUiToPreparingShow()
        setControlViewShow(true)
    }

    /**
     * Follows the base start-button state machine, with an enablePlay gate added in front. Normal
     * or error starts playback, unless the network confirm dialog is required first. Playing
     * pauses, paused resumes, and auto-complete starts again. Pause and resume report to
     * mVideoAllCallBack, using the full-screen or normal variant.
     */
    override fun clickStartIcon() {
        if (!enablePlay) {
            controllerListener?.clickStartIcon()
            return
        }

        // Without a URL there is nothing to start or resume, so the tap is ignored.
        if (TextUtils.isEmpty(mUrl)) {
            return
        }

        if (mCurrentState == GSYVideoView.CURRENT_STATE_NORMAL || mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
            if (isShowNetConfirm()) {
                showWifiDialog()
                return
            }
            startButtonLogic()
        } else if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            // Pause failures are only printed, so the UI still moves to paused.
            try {
                onVideoPause()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setStateAndUi(GSYVideoView.CURRENT_STATE_PAUSE)
            if (mVideoAllCallBack != null && isCurrentMediaListener) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickStopFullscreen")
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this)
                } else {

                    Debuger.printfLog("onClickStop")
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this)
                }
            }
        } else if (mCurrentState == GSYVideoView.CURRENT_STATE_PAUSE) {

            // Resume callbacks are reported before the player restarts.
            if (mVideoAllCallBack != null && isCurrentMediaListener) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickResumeFullscreen")
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this)
                } else {

                    Debuger.printfLog("onClickResume")
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this)
                }
            }
            // Covers a pause that came before the first play, when no start-after-prepare was
            // already requested.
            if (!mHadPlay && !mStartAfterPrepared) {
                startAfterPrepared()
            }

            try {
                Debuger.printfLog(" gsyVideoManager.start")
                getGSYVideoManager().start()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            setStateAndUi(GSYVideoView.CURRENT_STATE_PLAYING)
        } else if (mCurrentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
            // A finished video restarts through the same path as a fresh start.
            startButtonLogic()
        }
    }

    /**
     * Returns true for every message, so the Handler never uses a fallback path.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MESSAGE_SHOW_FORWARD -> showSeekOverlay(true)
            MESSAGE_SHOW_RECOIL -> showSeekOverlay(false)
            MESSAGE_DEAL_ACTION -> commitSeek()
        }
        return true
    }

    /**
     * Hides the base widgets and this view's own layers together and tells the listener.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        //控制层的显示和隐藏
        Log.e("GSYVideoPlayer", "hideAllWidget")
        controllerListener?.hideAllWidget()
        setControlViewShow(false)
    }

    /**
     * Finds the custom control views, builds the main-thread handler and sets the layout for
     * portrait mode. Auto-rotation and sensor rotation are turned off and orientationUtils is
     * disabled, so orientation changes only through showFull's resolveByClick.
     */
    override fun init(context: Context?) {
        super.init(context)
//       控制图标
        mediaInfoCL = findViewById<ViewGroup>(R.id.mediaInfoCL)
//        缓冲图layout
        mMyThumbImageViewLayout = findViewById(R.id.myThumb)

        iconFollow = findViewById(R.id.iconFollow)
        follow = findViewById(R.id.follow)

        //长按3倍加速
        rlSpeed = findViewById(R.id.rlSpeed)
//        动画放置
        ivSpeed = findViewById(R.id.ivSpeed)

        topBg = findViewById(R.id.topBg)
        bottomBg = findViewById(R.id.bottomBg)

        layoutFullScreen = findViewById(R.id.layoutFullscreen)

        // Sets the frame animation as the speed icon's background so it can be started and stopped
        // during a long press.
        ivSpeed?.setBackgroundResource(R.drawable.animation_list)
        animationDrawable = ivSpeed?.background as AnimationDrawable

        forwardLayout = findViewById(R.id.rlForward)
        ivForward = findViewById(R.id.ivForward)
        tvForward = findViewById(R.id.tvForward)
        tvVideoName = findViewById(R.id.tv_video_name)

        handler = android.os.Handler(Looper.getMainLooper(), this)

        setOnlyRotateLand(false)
        setRotateWithSystem(false)
        setRotateViewAuto(false)
        setAutoFullWithSize(false)
        orientationUtils =
            OrientationUtils(context as? FragmentActivity, this, orientationOption)

        orientationUtils?.setEnable(false)

        //长视频，按钮常驻，否则隐藏
        if (VideoPlayingProvider.isLongVideo) {
            layoutFullScreen?.visibility = View.VISIBLE
        } else {
            layoutFullScreen?.visibility = View.INVISIBLE
        }

        // The full-screen button toggles between the two modes through showFull.
        layoutFullScreen?.setOnClickListener(::onFullButtonClick)

        (mStartButton as ImageView).setImageResource(R.drawable.icon_pause_status)

        mBottomContainer?.setPadding(0, dp2px(20), 0, dp2px(50))

        // Tapping the top or bottom control area clears the controls. When playback is disabled
        // the start button is shown again, so the user can still reach clickStartIcon.
        mTopContainer.setClick {
            changeUiToClear()
            if (!enablePlay) {
                mStartButton.visibility = VISIBLE
            }
        }
        mBottomContainer.setClick {
            changeUiToClear()
            if (!enablePlay) {
                mStartButton.visibility = VISIBLE
            }
        }

        // Tapping the bottom shade brings the full control set back.
        findViewById<View>(R.id.layout_bottom_shade).setClick {
            changeUiToPlayingShow()
        }



        videoRoot = findViewById(R.id.surface_container)

        // The surface container handles its own touches so that seek zones and double taps come
        // before the base gestures.
        videoRoot!!.setOnTouchListener { v, event ->
            onSurfaceTouch(
                v,
                event
            )
        }

        val layoutTopShade = findViewById<View>(R.id.layout_top_shade)
        val layoutParams: ConstraintLayout.LayoutParams? =
            layoutTopShade?.layoutParams as? ConstraintLayout.LayoutParams

        // Pushes the top shade below the status bar so the bar does not cover it.
        layoutParams?.topMargin = BarUtils.getStatusBarHeight()
        layoutTopShade.setLayoutParams(layoutParams)

        // Starts with portrait tap zones, matching isFullScreen being false at this point.
        setPerWidth(false)
        setRlActionMargin(false)


    }

    override fun initInflate(context: Context?) {
        super.initInflate(context)
    }

    private fun setRlActionMargin(isFullScreen: Boolean) {
    }

    /**
     * Hides the seek overlay and resets the queued jump state when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideSeekOverlay()
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        Log.e("GSYVideoPlayer", "onError11111")
    }

    /**
     * After preparation, moves the progress bar to the saved position as a percentage. For
     * example, mCurrentPosition 30000 ms with duration 120000 ms gives 30000 * 100 / 120000 = 25.
     * A zero duration is replaced by 1 to avoid dividing by zero.
     */
    override fun onPrepared() {
        super.onPrepared()
        val showProgress = mProgressBar.progress
        val actualProgress = mProgressBar.progress * duration
        if (actualProgress != mCurrentPosition) {
            val pro = (mCurrentPosition * 100 / if (duration == 0L) 1L else duration).toInt()
            mProgressBar?.progress = pro
            Log.e(
                "GSYVideoPlayer",
                "onPrepared:${mCurrentPosition},显示的progress${showProgress}"
            )
        }
    }

    /**
     * Set by a drag on the progress bar and read once by the next buffering show, so a seek made
     * by dragging does not arm a watchdog.
     */
    private var progressTouched: Boolean = false

    /**
     * Treats 90 percent as watched and notifies the listener through completeView, once per video.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        Log.e("onProgressChanged", "progress:$progress")
        if (progress >= 90 && !completeNotified) {
            controllerListener?.completeView()
            completeNotified = true
        }
    }

    /**
     * Only ACTION_MOVE on the progress view sets the flag, so a plain tap on the bar does not
     * suppress the buffering watchdog.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        v?.id?.let {
            if (it == R.id.progress) {
                val state = event?.action
                if (state == MotionEvent.ACTION_MOVE) {
                    progressTouched = true
                }
            }
        }
        return super.onTouch(v, event)
    }

    /**
     * Full screen fits the whole thumbnail inside the view; portrait crops it to fill the view.
     */
    fun resetMyThumbImageScaleType() {
        if (isFullScreen) {
            mMyThumbImageView?.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            mMyThumbImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }


    /**
     * Also stops the buffering watchdog and drops any queued seek messages, so neither acts after
     * release.
     */
    override fun release() {
        super.release()
        bufferingJob?.cancel()
        bufferingJob = null
        handler?.removeCallbacksAndMessages(null)

    }

    /**
     * Shows the current follow state and title, and makes the media info block a follow toggle.
     */
    fun renderInfo() {
        if (VideoPlayingProvider.isFollow) {
            follow?.setTextColor(MyResUtils.getColor(com.obvovan.base.R.color.video_follow_color))
            iconFollow?.setImageResource(com.obvovan.base.R.drawable.icon_follow_y)
        } else {
            follow?.setTextColor(MyResUtils.getColor(com.obvovan.base.R.color.video_unfollow_color))
            iconFollow?.setImageResource(com.obvovan.base.R.drawable.icon_follow_n)
        }

        // Flips the shared follow flag, updates the colour and icon, shows a toast only on follow,
        // and reports the new value to the listener.
        fun followFun() {
            VideoPlayingProvider.isFollow = !VideoPlayingProvider.isFollow;
            if (VideoPlayingProvider.isFollow) {
                AppToast.show(context, context.getString(R.string.str_track_suc))
                follow?.setTextColor(MyResUtils.getColor(com.obvovan.base.R.color.video_follow_color))
                iconFollow?.setImageResource(com.obvovan.base.R.drawable.icon_follow_y)
            } else {
                follow?.setTextColor(MyResUtils.getColor(com.obvovan.base.R.color.video_unfollow_color))
                iconFollow?.setImageResource(com.obvovan.base.R.drawable.icon_follow_n)
            }
            controllerListener?.followChange(VideoPlayingProvider.isFollow)
        }

        // Without a network connection the toggle is refused with a toast, and the follow state is
        // left as it was.
        mediaInfoCL.setClick {
            if (!NetWorkUtils.isNetworkConnected(context)) {
                AppToast.show(context, context.getString(com.obvovan.base.R.string.network_error))
                return@setClick
            }
            followFun()
        }

        val item = VideoPlayingProvider.mediaPlayingItem
        tvVideoName?.text = "${item?.name} · ${item?.title}"

    }

    /**
     * Replaces whatever the thumbnail layer holds with mMyThumbImageView stretched to fill it,
     * cropped to the centre.
     */
    fun resolveMyThumbImage() {
        mMyThumbImageViewLayout?.run {
            removeAllViews()
            addView(mMyThumbImageView)
            val lp = mMyThumbImageView?.layoutParams
            lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mMyThumbImageView?.layoutParams = lp
            mMyThumbImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            Log.e("GSYVideoPlayer", "执行resolveMyThumbImage")

        }
    }

    /**
     * Passes this view's controllerListener to the given player when it is also this type, so that
     * player keeps reporting to the same listener.
     */
    override fun resolveNormalVideoShow(
        oldF: View?, vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        if (gsyVideoPlayer != null && gsyVideoPlayer is FullScreenVideoView) {
            gsyVideoPlayer.controllerListener = controllerListener
        }
    }

    override fun resolveThumbImage(from: View?) {
        super.resolveThumbImage(from)
        Log.e("GSYVideoPlayer", "resolveThumbImage")
    }

    /**
     * Accepts the image only when the thumbnail layer exists.
     */
    fun setMyThumbImageView(imageView: ImageView?) {
        if (mMyThumbImageViewLayout != null) {
            this.mMyThumbImageView = imageView
            resolveMyThumbImage()
        }
    }


    /**
     * Also locks the progress bar, so seeking by drag follows the same gate as play.
     */
    fun setScreenEnablePlay(enable: Boolean) {
        this.enablePlay = enable
        mProgressBar.isEnabled = enable;
    }

    /**
     * A new video clears completeNotified so the 90 percent callback can fire again.
     */
    override fun setUp(url: String?, cacheWithPlay: Boolean, title: String?): Boolean {
        completeNotified = false
        return super.setUp(url, cacheWithPlay, title)
    }

    /**
     * Toggles between portrait and full screen. It changes orientation, paddings, heights,
     * anchors, tap zone width and system bars, then notifies the listener.
     */
    fun showFull() {
        isFullScreen = !isFullScreen
        setIfCurrentIsFullscreen(isFullScreen)

        // Rotation runs here only, because init disabled the automatic orientation handling.
        orientationUtils?.resolveByClick()

        val params = mTopContainer?.layoutParams as? ConstraintLayout.LayoutParams
        val params1 = mediaInfoCL?.layoutParams as? ConstraintLayout.LayoutParams

        // Full screen anchors the media info block to the parent's top and bottom and uses 80 dp
        // bars; portrait anchors it between the guideline and the bottom layout and uses 130 and
        // 350 dp.
        if (isFullScreen) {
            mBottomContainer?.setPadding(dp2px(35), dp2px(15), dp2px(4), dp2px(35))
            params?.height = dp2px(80)
            bottomBg?.layoutParams?.height = dp2px(80)
            val params2 = bottomBg?.layoutParams as? ConstraintLayout.LayoutParams
            params2?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            mMyThumbImageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            layoutFullScreen?.visibility = View.INVISIBLE
            params1?.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params1?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        } else {
            mBottomContainer?.setPadding(0, dp2px(20), 0, dp2px(50))
            params?.height = dp2px(130)
            bottomBg?.layoutParams?.height = dp2px(350)
            mMyThumbImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            if (VideoPlayingProvider.isLongVideo) {
                layoutFullScreen?.visibility = View.VISIBLE
            }

            params1?.topToTop = R.id.glHorizontal
            params1?.bottomToBottom = R.id.layout_bottom
        }

        // Setting the params again makes the changed constraints take effect.
        mediaInfoCL?.layoutParams = params1

        setRlActionMargin(isFullScreen)

        // Reads the flag set at the start of this method, so the zone width matches the new mode.
        setPerWidth(isIfCurrentIsFullscreen())

        // topBg keeps its own LayoutParams and takes the 80 or 130 dp height set above for
        // mTopContainer.
        topBg?.layoutParams = topBg?.layoutParams?.apply { height = params?.height ?: height }
        controllerListener?.onConfigurationChanged(isFullScreen)

        // System bars can only be changed when the context is an Activity; otherwise that step is
        // skipped.
        val activity = if (context is Activity) context as Activity else null
        if (activity != null) {
            val immersionBar = ImmersionBar.with(activity, false)
            if (isFullScreen) {
                immersionBar.transparentBar()
                immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
            } else {
                immersionBar.transparentBar()
                immersionBar.navigationBarDarkIcon(true)
                immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)

            }
            // ImmersionBar applies none of the settings above until init is called.
            immersionBar.init()
        }


    }

    /**
     * Clears the controls once playback starts, records a play event, and two seconds later calls
     * playVideo on an IO-dispatcher thread, not the main thread.
     */
    override fun startAfterPrepared() {
        super.startAfterPrepared()
        Log.e("GSYVideoPlayer", "startAfterPrepared")
        changeUiToPlayingClear()
        EventPointUtil.playVideos()
        CoroutineScope(Dispatchers.IO).launch {
            delay(2000)
            controllerListener?.playVideo()
        }
    }

    /**
     * Ends the long-press triple speed only if it is active, putting the speed back to 1 and
     * hiding the indicator.
     */
    fun stopSpeed() {
        if (speed == 3f) {
            speed = 1f
            rlSpeed?.visibility = GONE
            animationDrawable?.stop()
        }
    }

    /**
     * Used for taps on the thumbnail; when playback is disabled it hands the tap to the listener
     * instead.
     */
    fun thumbImageViewChangeUiToPlayingClear() {
        if (!enablePlay) {
            controllerListener?.clickStartIcon()
            return
        }
        // Shows the controls only when they are hidden, so a tap never hides them.
        if (mBottomContainer != null && mBottomContainer.getVisibility() != VISIBLE) {
            setViewShowState(mBottomContainer, VISIBLE)
            setViewShowState(mTopContainer, VISIBLE)
            setViewShowState(mStartButton, VISIBLE)
            //控制层的显示和隐藏
            setControlViewShow(true)
        }
    }

    /**
     * A long press during playback switches to triple speed with an animated indicator;
     * touchSurfaceUp ends it.
     */
    override fun touchLongPress(event: MotionEvent?) {
        super.touchLongPress(event)
        if (event?.action == MotionEvent.ACTION_DOWN) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                speed = 3F
                rlSpeed?.visibility = VISIBLE
                animationDrawable?.start()
            }
        }
    }

    /**
     * Clears the base flags for seek, volume and brightness gestures right after the base sets
     * them, so surface drags change none of them.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        stopSpeed()
    }

    /**
     * Shows the pause icon while playing and the play icon in every other state.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.icon_pause_status)
            } else {
                imageView.setImageResource(R.drawable.icon_play_status)
            }
        }
    }

    /**
     * Offset shown on the overlay for the current burst of taps, in milliseconds.
     */
    private var seekOffset = 0
    /**
     * Milliseconds that commitSeek adds to the current position; it builds up in step with
     * seekOffset.
     */
    private var pendingSeek = 0
    /**
     * Each jump tap moves 10000 ms, shown as 10s.
     */
    private var seekStep = 10_000
    /**
     * Quiet time after the last tap before the queued jump is applied.
     */
    private var seekMessageDelay = 700L
    /**
     * Largest gap between taps in ms for them to count as a double tap.
     */
    private var clickDebounceMs = 300L
    /**
     * -1 when no run is active, 1 for forward and 0 for backward.
     */
    private var lastSeekDirection: Int = -1

    /**
     * Resumes through the video manager directly and moves the UI to playing, without the
     * callbacks clickStartIcon sends.
     */
    fun resumePlay() {
        getGSYVideoManager().start()
        setStateAndUi(GSYVideoView.CURRENT_STATE_PLAYING)
    }

    /**
     * Returns true when a quick repeat tap is consumed. While paused such a tap only resumes.
     * Otherwise each tap adds a step and restarts the timer, so three quick forward taps show
     * "30s" and, 700 ms after the last one, seek 30000 ms ahead.
     */
    fun handleSpeedSeek(event: MotionEvent, isForward: Boolean): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN &&
            MyClickUtils.isFastDoubleClick(
                if (isForward) R.id.player_video_forward else R.id.player_video_recoil,
                clickDebounceMs
            )
        ) {
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                resumePlay()
            } else {
                // Removing the pending commit makes a burst of taps end in one seek.
                handler?.removeMessages(MESSAGE_DEAL_ACTION)
                // A change of direction starts a new run: the shown offset and pendingSeek both
                // restart, so the jump matches the label.
                if (lastSeekDirection != if (isForward) 1 else 0) {
                    seekOffset = 0
                    pendingSeek = 0
                    showSeekOverlay(isForward)
                }
                val delta = if (isForward) seekStep else -seekStep
                seekOffset += delta
                pendingSeek += delta
                tvForward?.text = "${abs(seekOffset) / 1000}s"
                // The commit runs on the main looper through handleMessage.
                handler?.sendEmptyMessageDelayed(MESSAGE_DEAL_ACTION, seekMessageDelay)
                lastSeekDirection = if (isForward) 1 else 0
            }
            return true
        }
        return false
    }

    /**
     * For example, with 360 px zones, x below 360 seeks back, x above 720 up to 1080 seeks
     * forward, and the middle toggles pause.
     */
    fun dispatchTouchSeek(v: View, event: MotionEvent): Boolean {
        // 左侧三分之一双击快退，右侧三分之一双击快进
        if (event.x >= 0 && event.x < perWidth) {
            return handleSpeedSeek(event, false)
        }
        if (event.x > perWidth * 2 && event.x <= perWidth * 3) {
            return handleSpeedSeek(event, true)
        }
        MyLogUtils.videoLog(
            "handleTouchEvent,v的id:${v.id},motionEvent:${event.action},time:${System.currentTimeMillis()}"
        )
        // The middle zone, or any touch outside both zones, falls through to pause toggling.
        return handleDoubleClickToggle(v, event)
    }

    /**
     * Cancelling first and removing old listeners leaves only one end listener. It hides the layer
     * and then puts alpha back to 1, so the layer is opaque when shown again.
     */
    fun fadeOutMyThumb() {
        alphaAnimator.cancel()
        alphaAnimator.removeAllListeners()
        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mMyThumbImageViewLayout?.visibility = View.GONE
                mMyThumbImageViewLayout?.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        alphaAnimator.duration = 1000

        alphaAnimator.start()
    }

    /**
     * Uses the WithoutTimeRecord check and the same debounce as the seek zones. It consumes the
     * tap only while playing or paused; other states return false and reach the base handling.
     */
    fun handleDoubleClickToggle(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN &&
            MyClickUtils.isFastDoubleClickWithoutTimeRecord(v.id, clickDebounceMs)
        ) {
            return when (mCurrentState) {
                GSYVideoView.CURRENT_STATE_PAUSE -> {
                    resumePlay()
                    true
                }

                GSYVideoView.CURRENT_STATE_PLAYING -> {
                    pausePlayback()
                    true
                }

                else -> false
            }
        }
        return false
    }

    /**
     * Stops the arrow animation, releases its drawable callback and clears all queued seek state,
     * so the next tap starts a fresh run.
     */
    fun hideSeekOverlay() {
        forwardLayout?.run {
            visibility = View.GONE
            (ivForward?.drawable as? AnimationDrawable)?.stop()
            (ivForward?.drawable as? AnimationDrawable)?.callback = null
        }
        pendingSeek = 0
        seekOffset = 0
        lastSeekDirection = -1
    }

    /**
     * Adds the queued offset to the current position. A target at or before zero goes straight to
     * position 0, so at 5000 ms a 10000 ms jump back lands at 0.
     */
    fun commitSeek() {
        val target = pendingSeek + getCurrentPosition()
        if (target <= 0) {
            loopSetProgressAndTime()
            try {
                getGSYVideoManager()?.seekTo(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            seekTo(target.toLong())
        }
        // Runs after either branch, so the overlay and totals reset once the jump is applied.
        hideSeekOverlay()
    }

    /**
     * Pauses through the video manager and moves the UI to paused, without the pause callbacks
     * clickStartIcon sends.
     */
    fun pausePlayback() {
        getGSYVideoManager().pause()
        setStateAndUi(GSYVideoView.CURRENT_STATE_PAUSE)
    }

    /**
     * Any running arrow animation is stopped before the drawable is replaced, and the new arrow
     * starts from its first frame.
     */
    fun showSeekOverlay(isForward: Boolean) {
        forwardLayout?.visibility = View.VISIBLE
        (ivForward?.drawable as? AnimationDrawable)?.apply {
            if (isRunning) stop()
        }
        ivForward?.setImageResource(
            if (isForward) R.drawable.animation_speed_forward else R.drawable.animation_speed_recoil
        )
        (ivForward?.drawable as? AnimationDrawable)?.start()
    }

    fun cancelAnimation() {
        alphaAnimator.cancel()
    }

    /**
     * Reads the position from the shared GSY video manager, in milliseconds.
     */
    fun getCurrentPosition(): Long {
        return getGSYVideoManager().getCurrentPosition()
    }

    /**
     * Switches the base class's enlarge and shrink icons.
     */
    override fun getEnlargeImageRes(): Int {
        return R.drawable.icon_video_horizontalscreen_shrink
    }

    /**
     * Layout inflated by the base class; every view looked up in init comes from it.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_full_screen_video
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.icon_video_horizontalscreen
    }

    /**
     * While playback is disabled, resuming from the host lifecycle does nothing.
     */
    override fun onVideoResume() {
        if (enablePlay) {
            super.onVideoResume()
        }
    }
}
