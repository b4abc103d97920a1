/*
 * Shows a paged three-column grid of videos under a collapsing header of horizontal filter rows,
 * with its data coming from SearchListViewModel. initViewObservable finds the views, creates the
 * adapters and adds an app bar listener. initData builds the fixed rank list, and onResume resets
 * the offset and asks for the first page. Results reach handleDataSuccess, which calls
 * renderResponse, and that in turn calls updateFilters and updateVideoList. The trailing footer
 * asks for further pages, and updateVideoList advances the offset after each full page. The app
 * bar offset drives the title fade, the filter block's visibility, the pinned toolbar and the
 * sliding scroll-to-top button.
 */
package com.obvovan.search.ui.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.R as BaseR
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.ui.BaseFragment
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.setClick
import com.obvovan.search.BR
import com.obvovan.search.R
import com.obvovan.search.adapter.SearchCategoryAdaptor
import com.obvovan.search.adapter.SearchHomeAdaptor
import com.obvovan.search.adapter.SearchRankAdaptor
import com.obvovan.search.databinding.FragmentSearchTabBinding
import com.obvovan.search.dto.SearchCategoryInfo
import com.obvovan.search.dto.SearchResponseData
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.example.firebase.eventPoint.EventPointUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.abs

/**
 * Registers the fragment with ARouter under this path. The view fields below stay null until
 * initViewObservable assigns them.
 */
@Route(path = "/search/main")
class SearchFragment :
    BaseFragment<FragmentSearchTabBinding, SearchListViewModel, SearchResponseData>() {

    var includeLayout: RelativeLayout? = null
    var categoryLayout: ViewGroup? = null
    var categoryRecyclerView: RecyclerView? = null
    var classRecyclerView: RecyclerView? = null
    var yearRecyclerView: RecyclerView? = null
    var searchListView: RecyclerView? = null
    var mostTagView: RecyclerView? = null
    var categoryTitleView: TextView? = null
    var scrollTopButton: ImageView? = null
    /**
     * Measured height of the category title view, stored by captureHeaderHeight after layout. It
     * stays 0 until then and reduces the divisor of the title fade.
     */
    var headerHeight: Int = 0
    var categoryAdaptor: SearchCategoryAdaptor? = null
    var classAdaptor: SearchCategoryAdaptor? = null
    var rankAdaptor: SearchRankAdaptor? = null
    var yearAdaptor: SearchCategoryAdaptor? = null
    var adapterHelper: QuickAdapterHelper? = null
    /**
     * Rank entries built once in initData from a string resource and given to rankAdaptor in
     * updateFilters.
     */
    var mostList: ArrayList<SearchCategoryInfo>? = null
    /**
     * Column count of the video grid. It is also the span given to the trailing load-state footer,
     * so the footer fills a whole row.
     */
    val spanCount = 3
    /**
     * Created eagerly and never null, because the span lookup and the item click handler read it
     * directly.
     */
    var homeAdapter: SearchHomeAdaptor = SearchHomeAdaptor()

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_search_tab
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun handleDataSuccess(data: SearchResponseData?, isLoadFirst: Boolean) {
        renderResponse(data, isLoadFirst)
    }

    override fun getErrorContainerId(): Int {
        return R.id.home_error_container
    }

    override fun initViewModel(): SearchListViewModel {
        // Scopes the view model to this fragment, so it survives configuration changes together
        // with the fragment.
        return ViewModelProviders.of(this).get(
            SearchListViewModel::class.java
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        view?.findViewById<View?>(R.id.ivBack)?.let { view ->
            view.setClick {
                activity?.finish()
            }
        }
        includeLayout = view?.findViewById<RelativeLayout>(R.id.ly_include)
        includeLayout?.let { BarUtils.addMarginTopEqualStatusBarHeight(it) }
        searchListView = view?.findViewById<RecyclerView>(R.id.search_list)
        classRecyclerView = view?.findViewById<RecyclerView>(R.id.classRecyclerView)
        yearRecyclerView = view?.findViewById<RecyclerView>(R.id.yearRecyclerView)
        searchListView?.layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 列表末尾的加载状态视图占满整行
                    if (position == homeAdapter.items.size) return spanCount
                    // Every video cell takes one of the three columns.
                    return 1
                }
            }
            isItemPrefetchEnabled = true
        }
        // Wraps homeAdapter with a trailing load-state footer. The RecyclerView must get the
        // helper's adapter, not homeAdapter, or the footer and its load callbacks never appear.
        adapterHelper = QuickAdapterHelper.Builder(homeAdapter)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onFailRetry() {
                    // Retry and onLoad both call loadData with no first-load flag, so they rely on
                    // the offset that updateVideoList advanced after the previous full page.
                    viewModel.loadData()
                }

                override fun isAllowLoading(): Boolean {
                    // Loading is never blocked here. The end of the list is marked instead by
                    // NotLoading(true) in updateVideoList.
                    return true
                }

                override fun onLoad() {
                    viewModel.loadData()
                }

            }).build()
        searchListView?.adapter = adapterHelper?.adapter
        homeAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(this, adapter, view, position)
        }
        view?.findViewById<View>(R.id.tvSearch)?.setOnClickListener {
            onSearchClick(this, it)
        }
        classRecyclerView?.apply {
            // One span laid out horizontally makes each filter list a single scrolling strip.
            layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
            // Each adapter is only created when a context exists, so the adapter fields can stay
            // null.
            classAdaptor = this@SearchFragment.context?.let { SearchCategoryAdaptor(it, "category") }
            adapter = classAdaptor
        }
        yearRecyclerView?.apply {
            layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
            yearAdaptor = this@SearchFragment.context?.let { SearchCategoryAdaptor(it, "time") }
            adapter = yearAdaptor
        }
        // Unlike the earlier view?. lookups, requireView throws if the fragment has no view yet.
        categoryRecyclerView = requireView().findViewById(R.id.categoryRecyclerView)
        categoryRecyclerView?.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
        categoryAdaptor = context?.let { SearchCategoryAdaptor(it) }
        categoryRecyclerView?.adapter = categoryAdaptor
        mostTagView = requireView().findViewById(R.id.mostTagView)
        mostTagView?.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
        rankAdaptor = context?.let { SearchRankAdaptor(it) }
        mostTagView?.adapter = rankAdaptor
        categoryTitleView = requireView().findViewById(R.id.categoryTitleView);
        val collapseToolbar = requireView().findViewById<CollapsingToolbarLayout>(R.id.collapseToolbar)
        // The collapsing title is white once collapsed and transparent while expanded.
        collapseToolbar.setCollapsedTitleTextColor(resources.getColor(BaseR.color.white))
        collapseToolbar.setExpandedTitleColor(resources.getColor(BaseR.color.transparent))
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        val searchCatePinBar = requireView().findViewById<Toolbar>(R.id.searchCatePinBar)
        scrollTopButton = requireView().findViewById(R.id.img_scroll_top)
        categoryLayout = requireView().findViewById(R.id.layout_category)
        scrollTopButton?.setOnClickListener {
           onScrollTopClick(appBarLayout, this, it)
        }
        val titleView = requireView().findViewById<View>(R.id.categoryTitleView)
        // post runs after layout, so the title view's height has been measured when it is
        // captured.
        titleView.post {
            captureHeaderHeight(this, titleView)
        }
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Remembers the last state, so the pinned toolbar's visibility is only changed on a
            // real transition.
            var toolbarCollapsed = false
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses, so its absolute value measures how far it has scrolled.
                val totalScrollRange = appBarLayout.totalScrollRange
                val absOffset = abs(verticalOffset)
                // With a scroll range of 300 and a header of 100, an offset of 100 gives 0.5 and an
                // offset of 200 gives 1, so the title fades in until the offset reaches the range
                // minus the header height. A divisor below 1 (e.g. both 0 before layout) counts as 1.
                val scrollAlpha = absOffset.toFloat() / (totalScrollRange - headerHeight).coerceAtLeast(1)
                titleView.alpha = scrollAlpha
                // The filter block vanishes within 32 dp of full collapse. If that conversion
                // gives 96 px and the range is 300, it hides from an offset of 204 upward.
                val categoryAlpha = if(absOffset >= totalScrollRange - 32.dp2px()) {
                    0f
                } else {
                    1f
                }
                categoryLayout?.run {
                    // Alpha is only written when it changes, so the many offset callbacks during a
                    // scroll don't invalidate the view each time.
                    if (alpha != categoryAlpha) {
                        alpha = categoryAlpha
                    }
                }
                // Full collapse shows the pinned bar and slides the button in. Only a full expand
                // reverses both, so offsets in between leave them as they were.
                if (absOffset >= totalScrollRange) {
                    if (!toolbarCollapsed) {
                        toolbarCollapsed = true
                        searchCatePinBar.visibility = View.VISIBLE
                    }
                    showScrollTopButton()
                } else if (verticalOffset == 0) {
                    if (toolbarCollapsed) {
                        toolbarCollapsed = false
                        searchCatePinBar.visibility = View.GONE
                    }
                    hideScrollTopButton()
                }
            }
        })
    }

    override fun initData() {
        // Turns off the loading indicator and sets mLoadingCancel before the base initialisation
        // runs.
        viewModel.setShowLoading(false)
        mLoadingCancel = false
        super.initData()
        val stringArray = resources.getStringArray(R.array.search_cate_most)
        // Each string is paired by index with these ids, so the first entry gets id 4 and the
        // second id 0. The string array therefore must not have more than two entries.
        val keys = intArrayOf(4, 0)
        mostList= ArrayList()
        stringArray.forEachIndexed { index, element ->
            println("Index: $index, Element: $element")
            val info = SearchCategoryInfo()
            info.id = keys[index]
            info.name = element
            mostList?.add(info)
        }
    }

    /**
     * Each resume with a network connection calls clickReelshort, resets the offset to 0 and
     * reloads the first page. Without a connection, the list shown before is kept.
     */
    override fun onResume() {
        super.onResume()
        EventPointUtil.apply {
            if (NetWorkUtils.isNetworkConnected(requireContext())) {
                clickReelshort()
                viewModel.offset = 0
                viewModel.setShowLoading(false)
                viewModel.loadData(isLoadFirst = true)
            }
        }
    }

    /**
     * Slides the button left by its own width. The guard means repeated calls during a scroll
     * don't restart the animation.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun hideScrollTopButton() {
        if (scrollTopButton?.translationX == 0f) {  // 仅在按钮处于显示位置时才执行隐藏
            val animator = ObjectAnimator.ofFloat(
                scrollTopButton,
                "translationX",
                0f,
                -(scrollTopButton?.width?.toFloat() ?: 0f)
            )
            animator.duration =
                resources.getInteger(R.integer.time_animal_of_search_scroll_btn).toLong()
            animator.start()
        }
    }

    /**
     * Slides the button back from minus its width to 0.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun showScrollTopButton() {
        if (scrollTopButton?.translationX != 0f) {  // 仅在按钮不在显示位置时才执行显示
            val animator = ObjectAnimator.ofFloat(
                scrollTopButton,
                "translationX",
                -(scrollTopButton?.width?.toFloat() ?: 0f),
                0f
            )
            // The button can't be tapped while it is moving and becomes clickable again when the
            // slide ends.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    scrollTopButton?.isClickable = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    scrollTopButton?.isClickable = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.duration =
                resources.getInteger(R.integer.time_animal_of_search_scroll_btn).toLong()
            animator.start()
        }
    }

    /**
     * With null data, every filter list and the rows are null, so the filter strips hide and
     * nothing is appended.
     */
    fun renderResponse(data: SearchResponseData?, isLoadFirst: Boolean) {
        searchListView?.visibility = View.VISIBLE
        val typesInfoList = data?.typedata?.type
        val classInfoList = data?.typedata?.category
        val yearInfoList = data?.typedata?.year
        updateFilters(typesInfoList, classInfoList, yearInfoList)
        updateVideoList(data?.rows, isLoadFirst)
    }

    /**
     * A first load replaces the list and updates the empty view. Later pages are appended, and
     * null rows add nothing.
     */
    fun updateVideoList(rows: ArrayList<BaseVideoInfo>?, isLoadFirst: Boolean) {
        val model = viewModel
        if (isLoadFirst) {
            model.setShowLoading(false)
            homeAdapter.submitList(rows)
            updateErrorVisibility(rows)
        } else {
            rows?.let { homeAdapter.addAll(it) }
        }
        // A page as long as limitSize may have more behind it. With a limit of 20, 20 rows advance
        // the offset by 20 and keep the footer loading, while 7 rows or null mark the end.
        if (rows?.size == model.limitSize) {
            model.advanceOffset(model.limitSize)
            adapterHelper?.trailingLoadState = LoadState.NotLoading(false)
        } else {
            adapterHelper?.trailingLoadState = LoadState.NotLoading(true)
        }
    }

    /**
     * Only a non-null empty list shows the no-result view. Null rows hide it and show the grid.
     */
    fun updateErrorVisibility(rows: ArrayList<BaseVideoInfo>?) {
        val emptyView = view?.findViewById<View>(R.id.search_not_result)
        if (rows != null && rows.size == 0) {
            emptyView?.visibility = View.VISIBLE
            searchListView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            searchListView?.visibility = View.VISIBLE
        }
    }

    /**
     * Each adapter is refreshed only when the new list's size differs from its item count. A new
     * list with the same number of entries leaves the adapter as it was.
     */
    fun updateFilters(
        typesInfoList: List<SearchCategoryInfo>?,
        classList: List<SearchCategoryInfo>?,
        yearInfoList: List<SearchCategoryInfo>?
    ) {
        if (classList?.size != classAdaptor?.itemCount) {
            classAdaptor?.updateData(viewModel,classList)
        }
        if (typesInfoList?.size != categoryAdaptor?.itemCount) {
            categoryAdaptor?.updateData(viewModel, typesInfoList)
        }
        if (yearInfoList?.size != yearAdaptor?.itemCount) {
            yearAdaptor?.updateData(viewModel,yearInfoList)
        }
        if (mostList?.size != rankAdaptor?.itemCount) {
            rankAdaptor?.updateData(viewModel, mostList)
        }
        // The title joins class, type, year and rank. With selections A, T, Y and R it reads "A ·
        // T · Y ·  R". An empty class or year list drops that part and hides its strip.
        var classInfo = "${classAdaptor?.getCurrentSelectText()} · "
        var yearInfo = "${yearAdaptor?.getCurrentSelectText()} · "
        if (classList.isNullOrEmpty()) {
            classInfo = ""
            classRecyclerView?.visibility = View.GONE
        } else classRecyclerView?.visibility = View.VISIBLE
        if (yearInfoList.isNullOrEmpty()) {
            yearInfo = ""
            yearRecyclerView?.visibility = View.GONE
        } else yearRecyclerView?.visibility = View.VISIBLE
        val categoryTitle = "$classInfo${categoryAdaptor?.getCurrentSelectText()} · " +
                "$yearInfo ${rankAdaptor?.getCurrentSelectText()}"
        categoryTitleView?.text = categoryTitle
    }

    companion object {
        fun newInstance() = SearchFragment()
        /**
         * The item is read from homeAdapter by position, not from the adapter argument. A missing
         * item sends id 0 and an empty image, and is_long_video is true only when source equals
         * "duboku".
         */
        fun onItemClick(
            fragment: SearchFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val item = fragment.homeAdapter.getItem(position)
            ARouter.getInstance().build("/detail/video_play_activity")
                .withInt("player_video_id", item?.id ?: 0)
                .withString("player_video_img", item?.img ?: "")
                .withBoolean("is_long_video", item?.source == "duboku")
                .navigation(fragment.requireContext())
        }

        /**
         * Opens the search screen routed as /search/MainActivity.
         */
        fun onSearchClick(fragment: SearchFragment, view: View) {
            ARouter.getInstance().build("/search/MainActivity")
                .navigation(fragment.context)
        }

        fun onScrollTopClick(
            appBarLayout: AppBarLayout,
            fragment: SearchFragment,
            view: View
        ) {
            // Expanding the bar brings the offset back to 0, and the offset listener then hides
            // the scroll button. The grid also returns to its first row.
            appBarLayout.setExpanded(true)
            fragment.searchListView?.scrollToPosition(0)
        }

        fun captureHeaderHeight(fragment: SearchFragment, view: View) {
            // Stores the view's measured height for the title fade calculation in the offset
            // listener.
            fragment.headerHeight = view.height
        }
    }
}
