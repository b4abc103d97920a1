/*
 * Drives a video detail screen for a host activity. Construction styles the system bars, sets up
 * the episode grid and the scroll-faded title, and subscribes to the view model's detail result
 * before any data arrives. The host must call onResume, which reads the video id from the
 * launching intent and asks the view model to load the detail. Each Success result fills the text
 * fields, the follow state and the lists: the first one also builds the recommendation grid and
 * collapses the episodes, and later ones refresh the episodes while keeping the current order.
 * Episode taps pass through a pay check in the view model before opening the player route.
 */
package com.evnora.module_videoinfo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.MyResUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.setClick
import com.obvovan.base.widget.GridItemDecoration
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.evnora.module_videoinfo.adapter.VideoEpisodeAdapter
import com.evnora.module_videoinfo.adapter.VideoWatchAdapter
import com.evnora.module_videoinfo.databinding.ActivityVideoinfoBinding
import com.evnora.module_videoinfo.viemodel.VideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obvovan.base.R as BaseR

/**
 * All setup runs from init, so constructing the controller already shows the loading dialog and
 * registers the detail observer.
 */
class VideoInfoController(
    val binding: ActivityVideoinfoBinding,
    val activity: AppCompatActivity,
) {

    /**
     * The view model is scoped to the activity, so it outlives configuration changes. It is first
     * created when initView calls getViewModel during init.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(activity)[VideoViewModel::class.java]
    }

    /**
     * Filled in onResume from an int extra turned into text. A missing extra gives "0".
     */
    private var videoId: String = ""

    private var episodeAdapter: VideoEpisodeAdapter? = null
    private var watchAdapter: VideoWatchAdapter? = null
    /**
     * Only records the state for the sort icon. updateEpisodeList reverses whatever it is given,
     * so two sort clicks restore the first order.
     */
    private var isSortReversed = false // 标记是否反向排序
    /**
     * Replaced with a new ArrayList on every updateEpisodeList call, so the adapter gets a fresh
     * list instance each time.
     */
    private var episodeList = ArrayList<MediaDetailEntry>()

    // 是否是第一次加载数据
    private var isFirstLoad = true

    /**
     * Each showLoadingDialog call overwrites this. dismissLoadingDialog only reaches the most
     * recently built dialog.
     */
    var loadingDialog: MaterialDialog? = null

    /**
     * Follow state. It is reset from the first episode's iszj on every Success with episodes, and
     * flipped locally on each follow click.
     */
    private var isTracked = false

    init {
        ImmersionBar.with(activity, false)
            .statusBarDarkFont(true)
            .navigationBarColor(BaseR.color.translucent_00000000)
            .transparentStatusBar()
            .navigationBarDarkIcon(false)
            .statusBarDarkFont(false)
            .init()
        // The status bar is made transparent above, so the title bar is pushed down by the status
        // bar height to stay clear of it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rlTitle)
        initView()
        initListeners()
    }

    private fun initListeners() {
        binding.ivBack.setClick {
            activity.finish()
        }

        binding.llWatchMore.setClick {
            // The label text is the expand state. Showing the "open all" text means the list is
            // collapsed, so any other text on this view would invert the toggle.
            if (binding.tvWatchMore.text.toString() == activity.getString(R.string.str_video_open_all)) {
                binding.tvWatchMore.text =
                    activity.getString(R.string.str_video_open_get)
                binding.ivWatchMore.setImageResource(R.drawable.ic_video_list_up)
                episodeAdapter?.adapterShowType(true)
            } else {
                binding.tvWatchMore.text = activity.getString(R.string.str_video_open_all)
                binding.ivWatchMore.setImageResource(R.drawable.ic_video_list_down)
                episodeAdapter?.adapterShowType(false)
            }
        }
        binding.rlTrack.setClick {
            if (NetWorkUtils.isNetworkConnected(activity)) {
                // The first shown episode's id is sent as mid. With no episodes the chain yields
                // null, and toString() turns it into the text "null".
                getViewModel().changeTrack(VideoDetailReq().apply {
                    setVid(videoId)
                    setMid(episodeAdapter?.items?.getOrNull(0)?.id.toString())
                })
                // The state flips as soon as the request is issued, without waiting for its
                // result. updateTrackState(true) shows a toast only when the new state is
                // followed.
                isTracked = !isTracked
                updateTrackState(true)
            } else {
                // When offline, nothing is sent and the follow state stays unchanged.
                AppToast.show(activity, MyResUtils.getString(BaseR.string.network_error))
            }
        }

        // 添加排序点击事件
        binding.ivSort.setClick {
            // 切换排序状态
            isSortReversed = !isSortReversed
            // 反转列表
            updateEpisodeList()
        }
    }

    /**
     * 更新选集列表显示
     */
    private fun updateEpisodeList(newList: List<MediaDetailEntry>? = null) {
        // 如果提供了新的列表数据，则更新列表
        episodeList = ArrayList()

        // Without newList the adapter's current items are reused. For example, showing [1,2,3] and
        // clicking sort gives [3,2,1], and clicking again gives [1,2,3].
        newList?.let {
            episodeList.addAll(it)
        } ?: run {
            // 如果没有提供新数据，使用当前适配器中的数据
            episodeList.addAll(episodeAdapter?.getAllList() ?: arrayListOf())
        }

        // 反转列表顺序
        episodeList.reverse()

        // 更新显示
        episodeAdapter?.submitList(episodeList)

        // The icon follows the flag: down while the order is reversed, up otherwise.
        binding.ivSort.setImageResource(
            if (isSortReversed) BaseR.drawable.icon_pop_sort_down else BaseR.drawable.icon_pop_sort_up
        )
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let {
            it.dismiss()
        }
    }

    /**
     * A new dialog is built on every call. Touching outside cancels it.
     */
    fun showLoadingDialog() {
        loadingDialog = MaterialDialog.Builder(activity)
            .canceledOnTouchOutside(true)
            .contentGravity(GravityEnum.CENTER)
            .backgroundColor(Color.TRANSPARENT)
            .customView(BaseR.layout.common_loading, false)
            .build()
        // A transparent window background leaves only the custom loading layout visible.
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog?.show()
    }

    fun onResume() {
        // The id is re-read on every resume, so returning to the screen reloads the detail and
        // refreshes the lists.
        videoId = activity.intent.getIntExtra("player_video_id", 0).toString()
        val req = VideoDetailReq()
        req.setVid(videoId)
        getViewModel().loadVideoDetail(req)
    }

    private fun initView() {
        // This intent cover URL is captured by the episode click listeners below. Those listeners
        // pass it to the player instead of the episode's own image.
        val imageUrl = activity.intent.getStringExtra("player_video_img") ?: ""
        Glide.with(activity)
            .load(imageUrl)
            .placeholder(BaseR.drawable.icon_video_cover_loading)
            .into(binding.rivVideo)

        // initView runs only from init, so this is always true here and the dialog is always shown
        // at construction.
        if (isFirstLoad) {
            showLoadingDialog()
        }

        binding.tvTopTitle.alpha = 0f
        // The top title fades in with scroll: 450 px gives alpha 0.5, and 900 px gives 1.
        binding.nsvVideoInfo.setOnScrollChangeListener(View.OnScrollChangeListener { view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            binding.tvTopTitle.alpha = scrollY / 900f
        })
        // Results arrive only while the activity's lifecycle is active. Loading results are
        // ignored.
        getViewModel().videoDetailRsLD.observe(activity) { t ->
            when (t) {
                is ResultState.Success -> {
                    dismissLoadingDialog()

                    // Elvis binds tighter than ==, so a null code counts as 1. Only code 0
                    // finishes the activity, and finish() does not stop the rest of this block
                    // from running.
                    if (t.data?.code ?: 1 == 0) {
                        activity.finish()
                    }

                    binding.tvTitle.text = t.data?.videodata?.name
                    binding.tvTopTitle.text = t.data?.videodata?.name
                    binding.tvType.text =
                        t.data?.videodata?.yearq + " · " + t.data?.videodata?.category
                    if (t.data?.videodata?.yyid.isNullOrEmpty()) {
                        binding.tvLeadRole.text = "主演："
                    } else {
                        binding.tvLeadRole.text = "主演：" + t.data?.videodata?.yyid
                    }
                    binding.tvDirector.text = "導演：" + (t.data?.videodata?.dyid ?: "")

                    binding.tvVideoInfo.text = t.data?.videodata?.story

                    // With at least one episode, the first entry decides the follow state (iszj 2
                    // means followed) and replaces the intent cover image.
                    if (t.data?.data?.size ?: 0 > 0) {
                        isTracked = t.data?.data?.getOrNull(0)?.iszj == 2

                        Glide.with(activity)
                            .load(t.data?.data?.getOrNull(0)?.img)
                            .placeholder(BaseR.drawable.icon_video_cover_loading)
                            .into(binding.rivVideo)
                        updateTrackState()
                    }

                    // Only the first Success builds the recommendation grid and registers its
                    // click listener, so repeated resumes do not add a second listener.
                    if (isFirstLoad) {
                        // 第一次加载数据
                        isFirstLoad = false

                        watchAdapter = VideoWatchAdapter()
                        binding.rvEveyBodyWatch.layoutManager =
                            GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
                        binding.rvEveyBodyWatch.adapter = watchAdapter

                        episodeAdapter?.submitList(t.data?.data)
                        watchAdapter?.submitList(t.data?.everywitch)
                        // The expand toggle appears only above 12 episodes. For example, 12
                        // episodes hide it and 13 show it.
                        binding.llWatchMore.visibility =
                            if ((t.data?.data?.size ?: 0) <= 12) View.GONE else View.VISIBLE

                        // Collapsing runs about 100 ms after the list is submitted, on the main
                        // thread because it touches the adapter. Using lifecycleScope ties it to
                        // the activity's lifecycle.
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            delay(100)
                            withContext(Dispatchers.Main) {
                                episodeAdapter?.adapterShowType(false)
                            }
                        }

                        // 设置其他相关点击事件
                        watchAdapter?.setOnItemClickListener { adapter, view, position ->
                            val item = adapter.getItem(position)
                            item?.let {
                                // A recommended title opens the player with its own id and image.
                                // Only source "duboku" marks it as a long video and closes this
                                // screen afterwards.
                                ARouter.getInstance().build("/detail/video_play_activity")
                                    .withInt("player_video_id", it.id)
                                    .withString("player_video_img", it.img)
                                    .withBoolean(
                                        "is_long_video",
                                        item.source == "duboku"
                                    )
                                    .navigation(activity)
                                if (item.source == "duboku") {
                                    activity.finish()
                                }
                            }
                        }
                    } else {
                        // 非第一次加载，保持排序状态，更新列表内容
                        if (!isSortReversed) {
                            // 如果不是反向排序，直接使用网络数据
                            episodeAdapter?.submitList(t.data?.data)
                        } else {
                            // 如果是反向排序，使用updateEpisodeList方法更新数据并反转
                            updateEpisodeList(t.data?.data)
                        }
                    }
                }

                is ResultState.Error -> {
                    // Every error is logged and the dialog closed. A toast appears only when the
                    // device is offline, so server-side errors show nothing.
                    Log.e("Controller", t.error.toString())
                    dismissLoadingDialog()
                    if (!NetWorkUtils.isNetworkConnected(activity)) {
                        AppToast.show(activity, activity.getString(BaseR.string.network_error))
                    }
                }

                is ResultState.Loading -> {}
            }
        }

        // 集数相关设置
        binding.rvVideoList.layoutManager = GridLayoutManager(activity, 6)

        // 添加间隔
        val spaceSize = dp2px(12)
        // The same 12 dp value is passed to all six spacing parameters.
        binding.rvVideoList.addItemDecoration(
            GridItemDecoration(
                spaceSize,
                spaceSize,
                spaceSize,
                spaceSize,
                spaceSize,
                spaceSize
            )
        )

        // The adapter is created after the observer was registered. The Success branch reaches it
        // through ?. calls.
        episodeAdapter = VideoEpisodeAdapter()
        binding.rvVideoList.adapter = episodeAdapter

        episodeAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            item?.let {

                // For non-VIP users the inner VIP test is always false, so it reduces to pays !=
                // 1. Free episodes open directly, paid ones only after toCheck reports isPlay
                // true, and VIP users always open directly.
                if (!UserPreferences.userIsVip) {
                    // 付费集需先检查播放权限
                    if (UserPreferences.userIsVip || item.pays != 1) {
                        navigateToPlay(item, imageUrl)
                    } else {
                        getViewModel().toCheck(
                            activity,
                            item.id.toString(),
                            item.pid
                        ) { isPlay ->
                            if (isPlay) {
                                navigateToPlay(item, imageUrl)
                            }
                        }
                    }
                } else {
                    navigateToPlay(item, imageUrl)
                }
            }
        }

        // Taps on the title child view follow the same rule: a non-VIP user on a paid episode goes
        // through toCheck, and everything else opens directly.
        episodeAdapter?.addOnItemChildClickListener(R.id.videoTitle){ adapter, view, position ->
            val item = episodeAdapter?.getItem(position)
            item?.let {
                if (!UserPreferences.userIsVip && item.pays == 1) {
                    getViewModel().toCheck(
                        activity,
                        item.id.toString(),
                        item.pid
                    ) { isPlay ->
                        if (isPlay) {
                            navigateToPlay(item, imageUrl)
                        }
                    }
                } else {
                    navigateToPlay(item, imageUrl)
                }
            }
        }
    }

    /**
     * 辅助方法：导航到播放页面
     */
    private fun navigateToPlay(item: MediaDetailEntry, imageUrl: String) {
        // 在导航之前先标记当前播放的集数
        episodeAdapter?.setPlayingItem(item.id)

        // Marking the item as playing comes first. The player then gets pid as the video id and
        // the episode id as mid, with both long-video flags set to true.
        ARouter.getInstance().build("/detail/video_play_activity")
            .withInt("player_video_id", item.pid.toInt())
            .withInt("player_video_mid", item.id)
            .withString("player_video_img", imageUrl)
            .withBoolean("is_long_video", true)
            .withBoolean("is_long_play_video", true)
            .navigation(activity)
    }


    /**
     * A toast is shown only when isShowToast is true and the state is followed. Unfollowing
     * changes the button without a toast.
     */
    private fun updateTrackState(isShowToast: Boolean = false) {
        if (isTracked) {
            if (isShowToast) {
                AppToast.show(activity, activity.getString(BaseR.string.str_has_track))
            }
            binding.tvTrack.text = activity.getString(BaseR.string.str_has_track)
            binding.rlTrack.setBackgroundResource(BaseR.drawable.bg_btn_comment_solid)
            binding.ivTrack.setImageResource(R.drawable.icon_video_info_follow)
        } else {
            binding.tvTrack.text = activity.getString(R.string.str_track)
            binding.rlTrack.setBackgroundResource(BaseR.drawable.bg_btn_comment_stroke)
            binding.ivTrack.setImageResource(R.drawable.icon_video_info_un_follow)
        }
    }

    /**
     * Every view model access goes through this, so the lazy provider is resolved once and reused.
     */
    private fun getViewModel(): VideoViewModel {
        return viewModelLazy.value
    }
}
