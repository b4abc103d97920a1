/*
 * Shows the details screen for one video: cover, title and credits, a four-column episode grid, a
 * horizontal "everyone is watching" list and a follow button. onCreate styles the system bars and
 * hands the screen to VideoInfoController, and onResume forwards to it. initView observes the view
 * model's detail result, which fills the header and the follow state and, on the first success
 * only, both lists. initListeners wires the expand/collapse, follow and sort buttons. The flags
 * isTracked, isSortDescending and isFirstLoad are shared between the observer and those click
 * handlers.
 */
package com.evnora.module_videoinfo

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.bean.MediaDetailEntry
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.setClick
import com.obvovan.base.widget.GridItemDecoration
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.evnora.module_videoinfo.adapter.VideoEpisodeAdapter
import com.evnora.module_videoinfo.adapter.VideoWatchAdapter
import com.evnora.module_videoinfo.databinding.ActivityVideoinfoBinding
import com.evnora.module_videoinfo.viemodel.VideoViewModel
import com.obvovan.base.R as BaseR

@Route(path = "/videoInfo/videoInfoActivity")
class VideoInfoActivity :
    BaseViewBindingActivity<ActivityVideoinfoBinding>(ActivityVideoinfoBinding::inflate) {

    /**
     * Both adapters are created in initView, so calls made before it are no-ops through the safe
     * calls.
     */
    private var episodeAdapter: VideoEpisodeAdapter? = null
    private var watchAdapter: VideoWatchAdapter? = null


    /**
     * Built on first access and scoped to this activity, so every call to getViewModel returns the
     * same instance and observers share its LiveData.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this)[VideoViewModel::class.java]
    }

    private fun getViewModel() = viewModelLazy
    /**
     * Sent as vid in the follow request.
     */
    private var videoId = "";
    /**
     * Flipped on each sort click; it only chooses the sort icon, because toggleSortOrder always
     * reverses the current list.
     */
    private var isSortDescending = false
    /**
     * Replaced with a fresh copy on every sort toggle rather than reused.
     */
    private var episodeList = arrayListOf<MediaDetailEntry>()
    /**
     * Local mirror of the follow state: read from the first episode's iszj on each successful load
     * and flipped straight after a follow request is sent, without waiting for its result.
     */
    private var isTracked = false
    /**
     * Lets later Success results refresh the header and follow state without resubmitting the
     * lists, so a user's sort order is kept.
     */
    private var isFirstLoad = true
    private lateinit var controller: VideoInfoController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(BaseR.color.black_000000)
            transparentStatusBar()
            navigationBarDarkIcon(false)
            statusBarDarkFont(false)
        }.init()
        // The status bar is transparent, so the back button is pushed down by its height to stay
        // below it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivBack)
        // The fuller VideoInfoController sets up the screen (paid episodes are checked before playing).
        controller = VideoInfoController(binding, this)
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    private fun initView() {
        // Falls back to an empty string when the extra is missing; the same value is forwarded
        // when opening an episode.
        val videoImg = intent.getStringExtra("player_video_img") ?: ""
        Glide.with(this)
            .load(videoImg)
            .placeholder(BaseR.drawable.icon_video_cover_loading)
            .into(binding.rivVideo)

        //电影基础信息
        getViewModel().videoDetailRsLD.observe(this) { result ->
            if (result is ResultState.Success) {
                binding.apply {
                    // Missing fields leave plain fields null, while the string templates below
                    // print the text "null".
                    tvTitle.text = result.data?.videodata?.name
                    tvType.text =
                        "${result.data?.videodata?.yearq} · ${result.data?.videodata?.category}"
                    tvLeadRole.text =
                        "主演：${result.data?.videodata?.yyid}"
                    tvDirector.text =
                        "導演：${result.data?.videodata?.dyid}"
                    tvVideoInfo.text =
                        result.data?.videodata?.story
                }

                //跟踪状态
                if (result.data?.data?.size ?: 0 > 0) {
                    // The first episode's iszj of 2 counts as followed; any other value counts as
                    // not followed.
                    isTracked = result.data?.data?.get(0)?.iszj == 2
                    updateTrackButton()
                }
                if (isFirstLoad) {
                    isFirstLoad = false
                    episodeAdapter?.submitList(result.data?.data)
                    watchAdapter?.submitList(result?.data?.everywitch)
                }
            } else if (result is ResultState.Error) {
                Log.e("Controller", result.error.toString())
            }
        }

        // Four columns. The width spacing is passed as the first two decoration arguments and the
        // height spacing as the other four.
        binding.rvVideoList.layoutManager = GridLayoutManager(this, 4)
        val itemSpaceHeight = 10.dp2px()
        val itemSpaceWidth = 16.dp2px()
        binding.rvVideoList.addItemDecoration(
            GridItemDecoration(
                itemSpaceWidth,
                itemSpaceWidth,
                itemSpaceHeight,
                itemSpaceHeight,
                itemSpaceHeight,
                itemSpaceHeight
            )
        )
        episodeAdapter = VideoEpisodeAdapter()
        binding.rvVideoList.adapter = episodeAdapter

        watchAdapter = VideoWatchAdapter()
        // With horizontal orientation the span count of 2 gives two rows that scroll sideways.
        binding.rvEveyBodyWatch.layoutManager = GridLayoutManager(this, 2,RecyclerView.HORIZONTAL,false)
        binding.rvEveyBodyWatch.adapter = watchAdapter

        // 设置选集列表的点击事件
        episodeAdapter?.setOnItemClickListener { _, _, position ->

            episodeAdapter?.apply {
                val item = getItem(position)
                item?.let {
                    // Marks the tapped episode as playing before leaving, so the grid shows it on
                    // return.
                    setPlayingItem(it.id)
                    // 跳转到播放页面
                    ARouter.getInstance().build("/detail/video_play_activity")
                        .withInt("player_video_id", it.pid.toInt())
                        .withInt("player_video_mid", it.id)
                        .withString("player_video_img", videoImg)
                        .withBoolean("is_long_video", true)
                        .navigation(this@VideoInfoActivity)
                }
            }
        }

        // 设置每个人都在观看的点击事件
        watchAdapter?.setOnItemClickListener { _, _, position ->
            watchAdapter?.apply {
                val item = getItem(position)
                item?.let {
                    // Opens the player with this item's own id and image. The long-video flag is
                    // true only for the one source string checked here.
                    ARouter.getInstance().build("/detail/video_play_activity")
                        .withInt("player_video_id", it.id)
                        .withString("player_video_img", it.img)
                        .withBoolean("is_long_video", it.source == "duboku")
                        .navigation(this@VideoInfoActivity)
                    // Only for that source is this screen closed; for others it stays on the back
                    // stack.
                    if (it.source == "duboku") {
                        finish()
                    }
                }
            }
        }

    }

    private fun toggleSortOrder() {
        episodeList = arrayListOf()
        // Copies the adapter's current items so the reverse works on a new list, not the adapter's
        // own. For example, episodes 1,2,3 become 3,2,1, and a second toggle gives 1,2,3 again.
        episodeList.addAll(episodeAdapter?.getAllList() ?: arrayListOf())
        episodeList.reverse()
        episodeAdapter?.submitList(episodeList)
        // Descending shows the down icon and ascending the up icon.
        binding.ivSort.setImageResource(if (isSortDescending) BaseR.drawable.icon_pop_sort_down else BaseR.drawable.icon_pop_sort_up)
    }

    private fun initListeners() {
        setClick(binding.llWatchMore) {
            // The expanded state is read from the label text: the "open all" label means
            // collapsed, so a click expands the grid and swaps label and arrow; any other label
            // collapses it.
            if (binding.tvWatchMore.text.toString() == this@VideoInfoActivity.getString(R.string.str_video_open_all)) {
                binding.tvWatchMore.text = this@VideoInfoActivity.getString(R.string.str_video_open_get)
                binding.ivWatchMore.setImageResource(R.drawable.ic_video_list_up)
                // 展开
                episodeAdapter?.adapterShowType(true)
            } else {
                binding.tvWatchMore.text = this@VideoInfoActivity.getString(R.string.str_video_open_all)
                binding.ivWatchMore.setImageResource(R.drawable.ic_video_list_down)
                // 收起
                episodeAdapter?.adapterShowType(false)
            }
        }

        setClick(binding.rlTrack) {
            // The request goes out before the local flag flips, and the button is redrawn from
            // that flag alone.
            getViewModel().changeTrack(VideoDetailReq().apply {
                vid = videoId
                // Uses whichever episode is currently first in the adapter, so after a sort toggle
                // this is the other end of the list; "null" while the list is empty.
                mid = episodeAdapter?.items?.getOrNull(0)?.id.toString()
            })
            isTracked = !isTracked
            updateTrackButton()
        }

        setClick(binding.ivSort) {
            isSortDescending = !isSortDescending
            toggleSortOrder()
        }
    }

    /**
     * Sets text, color, background and icon together from isTracked, so both branches must change
     * the same four views.
     */
    private fun updateTrackButton() {
        if (isTracked) {
            binding.tvTrack.text = getString(BaseR.string.str_has_track)
            binding.tvTrack.setTextColor(resources.getColor(BaseR.color.app_main_color))
            binding.rlTrack.setBackgroundResource(R.drawable.bg_year_line_round19)
            binding.ivTrack.setImageResource(BaseR.drawable.icon_follow_y)
        } else {
            binding.tvTrack.text = getString(R.string.str_track)
            binding.tvTrack.setTextColor(resources.getColor(BaseR.color.white))
            binding.rlTrack.setBackgroundResource(R.drawable.bg_white_line_round19)
            binding.ivTrack.setImageResource(BaseR.drawable.icon_follow_n)
        }
    }

}
