/*
 * Shows a vertically paged list of episodes in a RecyclerView and passes playback control to a
 * VideoController. initData wires up the adapter, the paging layout manager, the controller and
 * pull-to-refresh. It then observes the view model's detail LiveData and asks for the detail of
 * VideoPlayingProvider.playPid. On success the list is submitted and the saved play index is
 * restored once the list has been laid out. Playback position and the selected episode live in the
 * shared VideoPlayingProvider, so paging, back handling and the follow request all read and write
 * that state.
 */
package com.obvovan.detail.play

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.setClick
import com.obvovan.detail.R
import com.obvovan.detail.databinding.FragmentVideoPlayBinding
import com.obvovan.detail.view.OnViewPagerListener
import com.obvovan.detail.view.ViewPagerLayoutManager
import com.example.firebase.eventPoint.EventPointUtil
import com.shortv.module_videodialog.RecommendVideoDialog
import com.shortv.module_videodialog.bean.RecommendData
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 视频播放view
 */
@Route(path = "/detail/video_play_page")
class VideoPlayFragment : BaseViewBindingFragment<FragmentVideoPlayBinding>(FragmentVideoPlayBinding::inflate) {
    /**
     * Created in setupViewPager and handed to the controller in initController, so setupViewPager
     * must run first or the controller receives null.
     */
    private var viewPagerLayoutManager: ViewPagerLayoutManager? = null
    private var pendingInitIndex = 0
    private var recommendList: List<RecommendData>? = null
    /**
     * Stays null until recommendations load while a context is attached; handleBack finishes the
     * activity directly while it is null.
     */
    private var recommendDialog: RecommendVideoDialog? = null
    private var adapter: VideoAdapter? = null
    /**
     * Null before initController, when no activity is attached at that time, and after onDestroy;
     * every use goes through a safe call.
     */
    var controller: VideoController? = null
    /**
     * The ViewModel is scoped to this fragment and created on first access through getViewModel.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[VideoPlayViewModel::class.java] }

    companion object {
        @JvmStatic
        fun newInstance(): VideoPlayFragment {
            return VideoPlayFragment()
        }
    }

    override fun initView() {}

    override fun initData(savedInstanceState: Bundle?) {
        adapter = VideoAdapter()
        BarUtils.addMarginTopEqualStatusBarHeight(binding.appInclude)
        binding.recyclerView.adapter = adapter
        binding.appInclude.findViewById<ImageView>(com.obvovan.base.R.id.ivBack).run {
            setImageResource(com.obvovan.base.R.drawable.icon_video_back)
            setClick {
                handleBack()
            }
        }
        binding.refreshLayout.setColorSchemeResources(com.obvovan.base.R.color.app_main_color)
        setupViewPager()
        initController()
        setupRefresh()
        getViewModel().videoDetailRsLD.observe(this, Observer {
            when (it) {
                is ResultState.Success -> {
                    if ((it.data?.code ?: 1) == 0) {
                        activity?.finish()
                    }
                    // Restores the list position of the chosen episode from its mid; a playMID of
                    // -1 means none was chosen, so playback starts at index 0.
                    VideoPlayingProvider.playIndex = if (VideoPlayingProvider.playMID != -1) {
                        VideoPlayingProvider.getIndexByMid(VideoPlayingProvider.playMID)
                    } else {
                        0
                    }
                    adapter?.submitList(it.data?.data)
                    binding.refreshLayout.isRefreshing = false
                    dismissLoading()
                    // Runs after submitList so the restored index can be applied once the new
                    // items are laid out.
                    scheduleResume()
                }
                is ResultState.Error -> {
                    EventPointUtil.failedPlayVideos("网络异常")
                    Log.e("Controller", "${it.error}")
                    binding.refreshLayout.isRefreshing = false
                    dismissLoading()
                }
                is ResultState.Loading -> {
                    Log.e("Controller", "Loading")
                    showLoading()
                }
            }
            Log.e("Controller", "$it")
        })

        loadVideoDetail()

        // The dialog is built only if the fragment still has a context when the callback runs;
        // otherwise back simply finishes.
        getViewModel().loadRecommendData {
            recommendList = it
            context?.let { context ->
                recommendDialog = RecommendVideoDialog(context, it)
            }
        }
    }

    fun getViewModel(): VideoPlayViewModel {
        return viewModelLazy.value
    }

    fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            refreshData(this)
        }
    }

    /**
     * The interval equals the total time, so the first onTick fires right at start and triggers
     * one reload, and onFinish clears the spinner 20 seconds later in case no result arrived.
     */
    private var countDownTimer = object : CountDownTimer(20000L, 20000L) {
        override fun onFinish() {
            binding.refreshLayout.isRefreshing = false
            Log.e("Controller", "onFinish")
        }

        override fun onTick(p0: Long) {
            Log.e("Controller", "onTick")
            loadVideoDetail()
        }
    }

    fun loadVideoDetail() {
        // The id is taken from the shared provider, so the request always targets the currently
        // selected video.
        var videoReq = VideoDetailReq()
        videoReq.vid = "${VideoPlayingProvider.playPid}"
        getViewModel().loadVideoDetail(videoReq)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.horizontal = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("Controller", "onDestroy")
        // Cancelling stops a pending onFinish from touching the binding after destroy; the
        // controller is released and dropped.
        countDownTimer.cancel()
        controller?.onDestroy()
        controller = null
    }

    override fun onPause() {
        super.onPause()
        controller?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Playback is not resumed while the recommend popup is showing; handleBack sets mIsShowPop
        // before opening it.
        controller?.takeIf { !it.mIsShowPop }?.resume()
    }

    fun setupViewPager() {
        viewPagerLayoutManager = ViewPagerLayoutManager(activity)
        binding.recyclerView.layoutManager = viewPagerLayoutManager
        viewPagerLayoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete(position: Int) {
                Log.e("Controller", "onInitComplete:$position------>${VideoPlayingProvider.playIndex}")
                // On first layout only the page that matches the restored playIndex starts
                // playing, with both extra flags set.
                if (VideoPlayingProvider.playIndex == position) {
                    controller?.playCurVideo(VideoPlayingProvider.playIndex, true, true)
                }
                GSYVideoManager.instance().clearAllDefaultCache(context)
                pendingInitIndex = 0
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                Log.e("Controller",
                    "onPageRelease:" + position + "____isNext" + isNext + "  VideoPlayingProvider.playIndex" + VideoPlayingProvider.playIndex)
            }

            override fun onPageScrollStateChanged(isNext: Boolean, position: Int) {
                var isPays = false
                if (isNext) {
                    // Only a forward scroll is checked. An item with pays == 1 and a non-VIP user
                    // stops the scroll, shows the price panel and locks vertical scrolling through
                    // the layout manager.
                    isPays = VideoPlayingProvider.getPlayItemByIndex(position)?.pays == 1
                    if (isPays && !UserPreferences.getUserIsVip()) {
                        // 拦截滚动
                        binding.recyclerView.stopScroll()
                        AppToast.showWhite(context, getString(R.string.str_scoll_erro))
                        controller?.showPrice()
                        viewPagerLayoutManager?.setCanScrollVertically(false)
                    }
                }
                Log.e("Controller", "onPageScrollStateChanged:${VideoPlayingProvider.getPlayItemByIndex(position)?.pays}-----$isNext")
                // Speed playback is stopped on every scroll state change, whatever the direction.
                controller?.stopSpeed()
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Preloading runs on the IO dispatcher so page selection is not blocked.
                lifecycleScope.launch(Dispatchers.IO) {
                    getViewModel().preloadPlayData(this@VideoPlayFragment)
                }
                // Example: with lastCanPlayIndex 4, landing on page 5 scrolls back to 4 and plays
                // it. With -1 or no controller, the selected position is played.
                if (position > (controller?.lastCanPlayIndex ?: -1)) {
                    val lastCanPlayIndex = controller?.lastCanPlayIndex ?: -1
                    if (lastCanPlayIndex != -1) {
                        binding.recyclerView.scrollToPosition(lastCanPlayIndex)
                        controller?.playCurVideo(lastCanPlayIndex)
                        return
                    }
                }
                controller?.playCurVideo(position)
            }
        })
    }

    fun onBackPressed() {
        handleBack()
    }

    fun initController() {
        activity?.let {
            // The controller needs the hosting activity; without one the title bar is left
            // unstyled and no controller exists.
            controller = VideoController(it, binding.recyclerView)
            controller?.viewConfig()
            controller?.setBackView(binding.appInclude)

            binding.appInclude.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).run {
                typeface = Typeface.DEFAULT
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            }
            binding.appInclude.findViewById<TextView>(com.obvovan.base.R.id.tvRight).run {
                visibility = View.VISIBLE
                text = getString(R.string.media_analecta)
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

                // The right-hand text opens the controller's episode list.
                setOnClickListener {
                    onAnalectaClick(this@VideoPlayFragment, it)
                }
            }
            controller?.setMediaTitle(binding.appInclude.findViewById<TextView>(com.obvovan.base.R.id.tvTitle))
            controller?.setViewPagerLayoutManager(viewPagerLayoutManager)
        }
    }

    fun handleBack() {
        // In landscape, back goes to the full-screen view's showFull instead of leaving or showing
        // the popup.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controller?.fullScreenVideoView?.showFull()
        } else {
            if (recommendDialog == null) {
                activity?.finish()
            } else {
                // Flagging the popup first keeps onResume from restarting playback behind it.
                controller?.mIsShowPop = true
                EventPointUtil.playBackDialog()
                controller?.pause()
                controller?.videoUiToClear()
                recommendDialog?.showPopupWindow(object : RecommendVideoDialog.OnClickListen {
                    override fun onClickCancel(isTrack: Boolean) {
                        // When tracking, a follow request is sent with the playing video's id and
                        // the first episode's id. A null id becomes the text "null" through the
                        // string template. The activity finishes after the callback whatever its
                        // result.
                        if (isTrack) {
                            EventPointUtil.playBackDialogTrack()
                            controller?.follow(VideoDetailReq().apply {
                                vid = "${VideoPlayingProvider.mediaPlaying?.videodata?.id}"
                                mid = "${VideoPlayingProvider.getFirstVideo()?.id}"
                            }) {
                                AppToast.show(context, getString(if (it) R.string.str_track_suc else R.string.str_track_fail))
                                activity?.finish()
                            }
                        } else {
                            activity?.finish()
                        }
                    }

                    // Opens the player activity for the picked recommendation and treats a source
                    // of "duboku" as a long video, then finishes this one.
                    override fun onClickItem(data: RecommendData) {
                        recommendDialog?.dismiss()
                        EventPointUtil.playBackDialogPlay()
                        ARouter.getInstance().build("/detail/video_play_activity")
                            .withInt("player_video_id", data.id)
                            .withString("player_video_img", data.img)
                            .withBoolean("is_long_video", data.source == "duboku")
                            .navigation(context)
                        activity?.finish()
                    }

                }, VideoPlayingProvider.isFollow)
            }
        }
    }

    /**
     * Refresh suppresses the loading dialog and lets the timer's immediate first tick perform the
     * reload.
     */
    private fun refreshData(fragment: VideoPlayFragment) {
        fragment.getViewModel().mIsShowLoading = false
        fragment.countDownTimer.start()
    }

    private fun onAnalectaClick(fragment: VideoPlayFragment, it: View) {
        fragment.controller?.showVideoList()
    }

    private fun resumePlayIndex(fragment: VideoPlayFragment) {
        // Moves the controller to the shared playIndex with the extra flag set.
        fragment.controller?.toPlayIndex(VideoPlayingProvider.playIndex, true)
    }

    fun scheduleResume() {
        // Posting defers the jump until after the pending layout pass, so the submitted items
        // exist when the index is applied.
        binding.recyclerView.post {
            resumePlayIndex(this@VideoPlayFragment)
        }
    }
}
