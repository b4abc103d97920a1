/*
 * Drives the home screen. Once the base class has inflated the layout, it binds views, wires
 * navigation clicks and pull-to-refresh, and observes the banner result from HomeViewModel.
 * onResume and pull-to-refresh both start two loads. loadData ends in handleDataSuccess, which
 * applies ad flags, may show a poster dialog, and rebuilds the video sections. getBannerData ends
 * in refreshBanner. The banner list and the selected page index are shared by the page listener,
 * the watch button and the follow button, so all three act on the same item. Handler messages
 * start the loading animation, stop it later, and re-arm the timer.
 */
package com.obvovan.home.ui.main

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arjinmc.recyclerviewdecoration.RecyclerViewGridSpaceItemDecoration
import com.obvovan.base.config.AppConfig
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.event.EventPost
import com.obvovan.base.net.BaseResponse
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.ry.DividerItemDecoration
import com.obvovan.base.ui.BaseFragment
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.MyResUtils
import com.obvovan.base.utils.MyViewUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.TimerUtil
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.setClick
import com.obvovan.framework.log.Log
import com.obvovan.home.BR
import com.obvovan.home.R
import com.obvovan.home.databinding.FragmentHomeBinding
import com.obvovan.home.ui.main.comp.HomeCompVideoAdaptor
import com.obvovan.home.ui.main.comp.HomeRyItemAdapter
import com.obvovan.home.ui.main.dto.BannerData
import com.obvovan.home.ui.main.dto.BannerItem
import com.obvovan.home.ui.main.dto.HomeConfigData
import com.obvovan.home.ui.main.dto.placardBean
import com.example.firebase.eventPoint.EventPointUtil
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

import kotlin.math.min


/**
 * ARouter registers this fragment under this path, so other modules can open it by path without
 * depending on this class.
 */
@Route(path = "/home/main")
class HomeFragment :
    BaseFragment<FragmentHomeBinding, HomeViewModel, HomeConfigData>(), Handler.Callback {

    //轮播图+数据
    var bannerPosition = 0
    /**
     * Message code for handleMessage: starts the loading animation and schedules the next switch
     * through the timer.
     */
    val switchBannerWhat = 274
    /**
     * Message code that stops the loading animation; startAnimation posts it after animationDelay.
     */
    val animationStopWhat = 275
    private var timer: TimerUtil? = null
    var handler: Handler? = null

    var moreIcon: ImageView? = null
    var profileIcon: ImageView? = null

    //绑定控件
    var scrollView: NestedScrollView? = null
    var topBackgroundIcon: ImageView? = null
    var homeTopIcon: ImageView? = null
    var bannerTitle: TextView? = null
    var bannerDescription: TextView? = null
    var viewCountText: TextView? = null
    var followButton: TextView? = null
    var searchText: TextView? = null
    private var myLoveIcon: ImageView? = null
    private var welfareIcon: ImageView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Delay in milliseconds passed to the timer between banner-switch messages.
     */
    var switchDelay: Long = 4000
    /**
     * Milliseconds the loading animation runs before the stop message arrives.
     */
    var animationDelay: Long = 1500
    var loadingAnimation: AnimationDrawable? = null
    var searchIcon: ImageView? = null
    var banner: Banner<*, *>? = null
    var includeContainer: ViewGroup? = null
    private var componentContainer: LinearLayout? = null

    /**
     * Replaced as a whole on every successful banner response. It stays null until then, so every
     * reader goes through safe calls, and bannerPosition indexes into it.
     */
    private var bannerItems: ArrayList<BannerItem>? = null
    private var searchBar: LinearLayout? = null

    private var historyIcon: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fragment_home
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Looks views up through requireView(), which throws if the fragment has no view, so this must
     * run after the layout is inflated.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        //1布局样式bind
        banner = requireView().findViewById(R.id.banner)
        componentContainer = requireView().findViewById(R.id.home_comp)
        swipeRefreshLayout = requireView().findViewById(R.id.home_swipe_view)
        homeTopIcon = requireView().findViewById(R.id.ivHomeTop)
        moreIcon = requireView().findViewById(R.id.ivMenuMore)
        myLoveIcon = requireView().findViewById(R.id.ivMyLove)
        historyIcon = requireView().findViewById(R.id.ivMyLook)
        welfareIcon = requireView().findViewById(R.id.ivMenuWelfare)
        scrollView = requireView().findViewById(R.id.nscHome)
        includeContainer = requireView().findViewById(R.id.ly_include)
        profileIcon = requireView().findViewById(R.id.ivProfile)
        searchIcon = requireView().findViewById(R.id.ivSearch)
        searchText = requireView().findViewById(R.id.tvSearch)
        searchBar = requireView().findViewById(R.id.search_bar_main)
        topBackgroundIcon = requireView().findViewById(R.id.ivHomeTopBg)

        bannerTitle = view?.findViewById(R.id.tvBannerTitle)
        bannerDescription = view?.findViewById(R.id.tvBannerDes)
        viewCountText = view?.findViewById(R.id.tvBannerNum)
        followButton = view?.findViewById(R.id.tvBannerZz)

        // Pull-to-refresh runs the same two loads as onResume. The spinner is cleared in
        // applyHomeConfig or reLoadData.
        swipeRefreshLayout?.apply {
            setOnRefreshListener {
                viewModel.apply {
                    setShowLoading(false)
                    loadData()
                }
                viewModel.getBannerData()
            }
        }

        //banner点击事件
        view?.findViewById<TextView>(R.id.tvBannerWatch)
            .setClick {
                // Opens the player for the banner page now shown. getOrNull means an empty list or
                // an out-of-range position sends id 0 instead of throwing. is_long_video is true
                // only when the item's source is exactly "duboku".
                ARouter.getInstance().build("/detail/video_play_activity")
                    .withInt("player_video_id", bannerItems?.getOrNull(bannerPosition)?.id?.toInt() ?: 0)
                    .withBoolean("is_long_video", bannerItems?.getOrNull(bannerPosition)?.source == "duboku")
                    .navigation(context)
            }


        // 设置搜索栏阴影
        MyViewUtils.setViewShadow(
            searchBar,
            19.dp2px(),
            4.dp2px(),
            resources.getColor(com.obvovan.base.R.color.shadow_color),
            0.4f
        )

        //连接button
        myLoveIcon.setClick { Router.toFollow() }
        historyIcon.setClick { Router.toHistory() }
        welfareIcon.setClick { Router.toWelfare() }
        moreIcon?.setOnClickListener {
            Router.toSearchMain()
        }

        //刷新条样式
        swipeRefreshLayout?.setColorSchemeResources(
            com.obvovan.base.R.color.loading_1,
            com.obvovan.base.R.color.loading_2,
            com.obvovan.base.R.color.loading_3
        )

        //搜索跳转
        searchBar?.setOnClickListener {
            ARouter.getInstance().build("/search/MainActivity").navigation(context)
        }



        //个人中心导航监听处理
        profileIcon.setClick {
            EventPointUtil.clickProfile()
            EventPost.openNavigation()
        }
        scrollView?.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(
                v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int,
            ) {
                // Maps scroll offset to a fraction of 700 px. For example, scrollY 350 gives 0.5,
                // and dark mode turns on once scrollY passes 210 (0.3 × 700).
                val alpha = scrollY.toFloat() / 700
                Log.e("alpha", alpha.toString())
                setDarkMode(alpha > 0.3f)
            }
        })
        //追踪点击
        followButton?.setClick {
            // Toggles tracking for the current banner item only when a network is reported. The
            // request is sent, and the local iszj flag is flipped right away without waiting for
            // the response.
            if (NetWorkUtils.isNetworkConnected(context)){
                viewModel.run {
                    changeTrack(VideoDetailReq().apply {
                        vid = bannerItems?.getOrNull(bannerPosition)?.id.toString()
                        mid = bannerItems?.getOrNull(bannerPosition)?.mid.toString()
                    })
                }
                // Flips 0 to 1 and any other value to 0. For example, iszj 0 becomes 1, the button
                // then shows "已追踪" on the solid background, and the toast appears.
                bannerItems?.getOrNull(bannerPosition)?.iszj = if(bannerItems?.getOrNull(bannerPosition)?.iszj == 0) 1 else 0
                setFollowState(followButton,bannerItems?.getOrNull(bannerPosition)?.iszj==0)
                if (bannerItems?.getOrNull(bannerPosition)?.iszj!=0){
                    AppToast.show(context, "已追踪")
                }
            }else{
                AppToast.show(context, MyResUtils.getString(com.obvovan.base.R.string.network_error))
            }
        }

        //获取轮播图
        viewModel.homeBannerRsLD.observe(this) { rsState ->
            when (rsState) {
                is ResultState.Success<*> -> {
                    // Both casts are safe casts, so a response of any other shape, or a null
                    // banner list, leaves the current banner untouched.
                    val res = rsState.data as? BaseResponse<*>
                    val data = res?.data as? BannerData
                    data?.banner?.let {
                        bannerItems = it as ArrayList<BannerItem>?
                        refreshBanner()
                    }
                }

                is ResultState.Error -> {
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset before reloading because refreshBanner fills the text fields from item 0. A stale
        // index would make the watch and follow buttons act on a different item than the one
        // shown.
        bannerPosition = 0
        viewModel.apply {
            setShowLoading(false)
            loadData()
        }
        viewModel.getBannerData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViewModel(): HomeViewModel {
        // Scoped to this fragment, so the same HomeViewModel instance is returned for the
        // fragment's lifetime.
        return ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    override fun getErrorContainerId(): Int {
        return R.id.home_error_container
    }

    /**
     * Reloads the config only when connected and either removeError() reports an error view was
     * removed or isRefresh is true. Offline, it just stops the spinner. Banner data is not
     * reloaded here.
     */
    fun reLoadData(isRefresh: Boolean = false) {
        if (NetWorkUtils.isNetworkConnected(requireContext())) {
            if (removeError() || isRefresh) {
                swipeRefreshLayout?.isRefreshing = false
                viewModel.apply {
                    loadData()
                }
            }
        } else {
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun setDarkMode(isDark: Boolean) {
    }


    override fun handleDataSuccess(data: HomeConfigData?, isLoadFirst: Boolean) {
        // The !! throws if the base class passes null data.
        applyHomeConfig(data!!)
    }

    fun applyHomeConfig(homeConfigData: HomeConfigData) {
        // Stops the pull-to-refresh spinner first, because loads started from the refresh listener
        // rely on this success path to end it.
        swipeRefreshLayout?.apply {
            isRefreshing = false
        }
        //广告
        homeConfigData.config?.site?.let {
            AppConfig.isopenadmg = it.isopenadmg
            UserPreferences.setOpenAD(it.isopenadactivate)
        }

        //弹窗
        homeConfigData.placard?.let {
            // The poster shows only while AppConfig.isOpenTarget is set and the placard has
            // marketing data. Both branches clear the flag when they show it, so it appears once
            // until something sets the flag again.
            if (AppConfig.isOpenTarget) {
                if (AppConfig.targetUrl == "") {
                    if (it.marketing != null) {
                        AppConfig.isOpenTarget = false
                        PosterDialog(requireActivity()).apply {
                            setData(it)
                            show()
                        }
                    }
                } else {
                    showPoster(it)
                }
            }
        }

        //CMP组件
        homeConfigData.videomodellist?.let {
            // Clears the old sections so that repeated loads from onResume or refresh do not stack
            // duplicates.
            componentContainer?.removeAllViews()
            it.forEachIndexed { index, item ->
                item.videocontent?.let {
                    // Paging is offered only for non-horizontal styles with more than 6 videos.
                    // For example, a grid with 8 videos gets the update button, a grid with 6 does
                    // not, and homeStyle3 never does.
                    val isMore = item.style != AppConfig.homeStyle3 && it.size > 6
                    addComponent(
                        item.title,
                        it,
                        item.style,
                        isMore,
                        index
                    )
                }
            }

        }


    }

    private fun showPoster(placard: placardBean) {
        if (placard.marketing != null) {
            AppConfig.isOpenTarget = false
            PosterDialog(requireActivity()).apply {
                setData(placard)
                show()
            }
        }
    }

    /**
     * Inflates one titled section, picks a layout manager and adapter by style, and appends the
     * section to componentContainer. Sections therefore appear in videomodellist order.
     */
    private fun addComponent(
        compTitle: String,
        listData: List<BaseVideoInfo>?,
        style: String,
        isPageCut: Boolean,
        position: Int,
    ) {
        val componentView = LayoutInflater
            .from(requireContext())
            .inflate(R.layout.home_add_component, null)

        val title = componentView.findViewById<TextView>(R.id.home_comp_title)
        val compUpdate = componentView.findViewById<TextView>(R.id.home_cmp_btn_update)
        title.setText(compTitle)
        compUpdate.visibility = View.VISIBLE

        //组件列表
        val compContainer = componentView.findViewById<RecyclerView>(R.id.home_comp_list)
        compContainer.isNestedScrollingEnabled = false
        val compMore = componentView.findViewById<ConstraintLayout>(R.id.home_cmp_ly_update)
        // The cast is valid because isPageCut is only true for styles other than homeStyle3, and
        // those get a HomeCompVideoAdaptor below. updateNext is left to that adapter.
        if (isPageCut) {
            compMore.setOnClickListener {
                (compContainer.adapter as HomeCompVideoAdaptor).updateNext()
            }
        } else {
            compMore.visibility = View.GONE
        }

        val gridLayoutManager: GridLayoutManager
        val recyclerViewLayoutManager: LinearLayoutManager
        // homeStyle1 is a 3-column grid with 20 dp vertical and 10 dp horizontal gaps. homeStyle2
        // is a 2-column grid with 12 dp horizontal gaps. homeStyle3 is a horizontal list. Any
        // other style gets no layout manager here.
        if (style == AppConfig.homeStyle1) {
            gridLayoutManager = GridLayoutManager(requireContext(), 3)

            compContainer.apply {
                layoutManager = gridLayoutManager
                addItemDecoration(
                    RecyclerViewGridSpaceItemDecoration.Builder(this@HomeFragment.context)
                        .marginVertical(20.dp2px())
                        .marginHorizontal(10.dp2px())
                        .create()
                )
            }

            gridLayoutManager.setItemPrefetchEnabled(true)
        } else if (style == AppConfig.homeStyle2) {
            gridLayoutManager =
                GridLayoutManager(requireContext(), 2)

            compContainer.apply {
                layoutManager = gridLayoutManager
                addItemDecoration(
                    RecyclerViewGridSpaceItemDecoration.Builder(this@HomeFragment.context)
                        .marginVertical(20.dp2px())
                        .marginHorizontal(12.dp2px())
                        .create()
                )
            }

            gridLayoutManager.setItemPrefetchEnabled(true)
        } else if (style == AppConfig.homeStyle3) {

            compContainer.apply {
                recyclerViewLayoutManager = LinearLayoutManager(this@HomeFragment.context)
                // Horizontal scrolling list with a 16 dp divider between items; each item is one
                // group built below.
                compContainer.layoutManager =
                    LinearLayoutManager(this@HomeFragment.context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(DividerItemDecoration(this@HomeFragment.context, RecyclerView.HORIZONTAL, 16.dp2px()))
            }
            recyclerViewLayoutManager.setItemPrefetchEnabled(true)
        }

        //组件视频数据
        context?.let { context ->
            if (style == AppConfig.homeStyle3) {

                // each entry of the list is one group of at most three videos
                val newList = ArrayList<List<BaseVideoInfo>>()
                // Fewer than 3 videos make a single group. Otherwise the list is cut into threes,
                // so 7 videos become groups of 3, 3 and 1. The !! relies on the caller passing a
                // non-null videocontent list.
                if ((listData?.size ?: 0) < 3) {
                    newList.addAll(listOf(listData!!))
                } else {
                    newList.addAll(splitIntoGroups(listData!!, 3))
                }

                val listAdapter = HomeRyItemAdapter(newList, context)
                compContainer.adapter = listAdapter
                listAdapter.notifyDataSetChanged()
            } else {
                // Non-horizontal styles take the flat list directly. isPageCut is set before
                // updateData so the adapter knows whether paging applies.
                val adaptor = HomeCompVideoAdaptor(context, style)

                compContainer.apply {
                    adaptor.isPageCut = isPageCut
                    adaptor.updateData(listData)
                    adapter = adaptor
                    isNestedScrollingEnabled = false
                }
                adaptor.notifyDataSetChanged()
            }
        }
        componentContainer?.addView(componentView)
    }

    /**
     * isFollow true means not yet tracked, giving the "追踪" label on the stroke background. False
     * gives "已追踪" on the solid background. Callers pass iszj == 0.
     */
    fun setFollowState(textView: TextView?, isFollow: Boolean) {
        if (isFollow) {
            textView?.text = "追踪"
            textView?.setBackgroundResource(com.obvovan.base.R.drawable.bg_btn_comment_stroke)
        } else {
            textView?.text = "已追踪"
            textView?.setBackgroundResource(com.obvovan.base.R.drawable.bg_btn_comment_solid)
        }
    }


    /**
     * Fills the text fields from the first item, because the banner starts on page 0. The adapter
     * receives a copy made by toList, and a null list gives an empty adapter.
     */
    private fun refreshBanner() {
        if ((bannerItems?.size ?: 0) > 0) {
            bannerTitle?.text = bannerItems?.get(0)?.name
            bannerDescription?.text = bannerItems?.get(0)?.text
            // The shown count is views × 99. For example, views 12 displays "1188人在看", and a
            // missing count displays "0人在看".
            viewCountText?.text = "${(bannerItems?.get(0)?.views ?: 0) * 99}人在看"
            setFollowState(followButton,bannerItems?.get(0)?.iszj==0)
        }
        banner?.addBannerLifecycleObserver(this) //添加生命周期观察者

            ?.setAdapter(HomeBannerAdapter(bannerItems?.toList().orEmpty()))
            ?.setIndicator(RectangleIndicator(context))
            ?.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int,
                ) {

                }

                // Keeps bannerPosition in step with the visible page. Unlike the click handlers,
                // it uses get(position), so the list must still cover that index.
                override fun onPageSelected(position: Int) {
                    bannerPosition = position
                    bannerTitle?.text = bannerItems?.get(position)?.name
                    bannerDescription?.text = bannerItems?.get(position)?.text
                    viewCountText?.text = "${(bannerItems?.get(position)?.views ?: 0) * 99}人在看"
                    setFollowState(followButton,bannerItems?.get(position)?.iszj==0)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })

    }

    /**
     * Starts the loading animation and posts animationStopWhat, so it stops after animationDelay
     * (1500 ms by default).
     */
    private fun startAnimation() {
        loadingAnimation?.start()
        handler?.sendEmptyMessageDelayed(animationStopWhat, animationDelay)
    }

    /**
     * Returns true for every message, marking it handled even when its code matches neither case.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            switchBannerWhat -> {
                startAnimation()
                timer?.startMyTimer(handler, switchDelay, switchBannerWhat)
            }

            animationStopWhat -> {
                loadingAnimation?.stop()
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)


    }

    /**
     * Cuts lst into consecutive runs of groupSize, with a shorter last run. For example, 7 items
     * with size 3 start runs at indices 0, 3 and 6. subList returns views backed by lst, not
     * copies. groupSize must be positive, or step throws.
     */
    fun splitIntoGroups(lst: List<BaseVideoInfo>, groupSize: Int): List<List<BaseVideoInfo>> {
        val result: MutableList<List<BaseVideoInfo>> = ArrayList()
        for (i in lst.indices step groupSize) {
            result.add(lst.subList(i, min(i + groupSize, lst.size)))
        }
        return result
    }

}
