/*
 * Runs the video search screen. Each edit in the search bar has its emoji replaced by spaces,
 * waits 500 ms unless a history tag set it, and is passed to viewModel.search. Successful
 * responses arrive through handleDataSuccess in handleSearchResult, which fills the paged result
 * list and its trailing load-more footer. With no query, a default panel shows search history, a
 * hot list and a three-column grid fed by getSearchHot. Setup runs from initViewObservable through
 * initView, and the flags tagClicked and editClicked pass state from click listeners to the query
 * listener and the result handler.
 */
package com.obvovan.search.ui.main

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.R as BaseR
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.event.bean.SubjectRequestEvent
import com.obvovan.base.preference.SearchPreferences
import com.obvovan.base.ui.BaseFragment
import com.obvovan.base.utils.setClick
import com.obvovan.base.utils.MyResUtils
import com.obvovan.base.widget.FlowLayout
import com.obvovan.search.BR
import com.obvovan.search.R
import com.obvovan.search.adapter.SearchEveyOneAdaptor
import com.obvovan.search.adapter.SearchHotAdaptor
import com.obvovan.search.adapter.SearchResultAdaptor
import com.obvovan.search.databinding.FragmentSearchInputBinding
import com.obvovan.search.dto.SearchResponseData
import com.obvovan.search.view.CustomSearchView
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.LoadStateAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.example.firebase.eventPoint.EventPointUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/search/input")
class SearchInputFragment : BaseFragment<FragmentSearchInputBinding, SearchListViewModel, SearchResponseData>() {

    /**
     * Holds one TextView per stored history entry and is rebuilt from scratch by
     * showSearchHistory.
     */
    var historyFlowLayout: FlowLayout? = null
    var searchHistoryLayout: RelativeLayout? = null
    /**
     * ItemClickListener sets this before setQuery so the resulting search skips the 500 ms wait;
     * the search job sets it back to false after calling viewModel.search.
     */
    var tagClicked = false
    var hotSearchList: RecyclerView? = null
    var searchBar: CustomSearchView? = null
    var searchResultList: RecyclerView? = null
    /**
     * Set by the search bar's edit callback; handleSearchResult then saves the current query to
     * history once and clears the flag.
     */
    var editClicked = false
    var deleteSearchView: TextView? = null
    var everyoneList: RecyclerView? = null
    /**
     * The query listener casts adapters[1] of this helper's combined adapter to the trailing
     * LoadStateAdapter, so no other adapter may be placed before that footer.
     */
    var adapterHelper: QuickAdapterHelper? = null
    var resultAdapter = SearchResultAdaptor()
    /**
     * Set on the main thread when a search starts. handleSearchResult converts it and shows rows
     * only if the result matches the view model's sKeyWord and tKeyWord.
     */
    var keyword = ""
    var hotAdapter = SearchHotAdaptor()
    var everyoneAdapter = SearchEveyOneAdaptor()

    companion object {
        fun newInstance(): SearchInputFragment {
            return SearchInputFragment()
        }
    }

    /**
     * Every lookup goes through view?, so this must run after the view exists; with a null view
     * the fields stay null and no listeners are attached.
     */
    fun initView() {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        EventPointUtil.clickSearch()
        historyFlowLayout = view?.findViewById(R.id.flTab)
        searchResultList = view?.findViewById(R.id.search_list)
        searchResultList?.layoutManager = LinearLayoutManager(context)
        // Opens the player for the tapped row, using id 0 and an empty image for a null item;
        // is_long_video is true only when source equals "duboku". The query is then saved to
        // history and the history panel is redrawn.
        resultAdapter.setOnItemClickListener { _, _, pos ->
            hideKeyboard()
            val item = resultAdapter.getItem(pos)
            ARouter.getInstance()
                .build("/detail/video_play_activity")
                .withInt("player_video_id", item?.id ?: 0)
                .withString("player_video_img", item?.img ?: "")
                .withBoolean("is_long_video", item?.source == "duboku")
                .navigation(requireContext())
            EventPointUtil.paySearchjump(item?.name ?: "")
            SearchPreferences.insertSearchHistory(searchBar?.query.toString())
            loadSearchHistory()
        }
        // Starting a drag on the result list hides the keyboard; the grid in initSearchPanels does
        // the same.
        searchResultList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        // initSearchPanels hides searchResultList, so it must run after that field is assigned
        // above.
        initSearchPanels()

        // 初始化
        adapterHelper =
            QuickAdapterHelper.Builder(resultAdapter)
                .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                    // Both a load-more trigger and a retry after failure ask the view model to
                    // load again.
                    override fun onLoad() {
                        viewModel.loadData()
                    }

                    override fun onFailRetry() {
                        viewModel.loadData()
                    }

                    override fun isAllowLoading(): Boolean {
                        return true
                    }
                })
                .build()
        // The list gets the helper's combined adapter rather than resultAdapter, so the load-state
        // footer appears below the rows.
        searchResultList?.adapter = adapterHelper?.adapter
        searchBar = view?.findViewById(R.id.searchBar)
        searchBar?.initViews()
        searchBar?.showFocus()
        searchBar?.setOnEditClickListener(object : CustomSearchView.OnEditClickListener {
            override fun onEditClick() {
                editClicked = true
            }
        })
        searchBar?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Holds the pending search; each text change cancels it first, so only text that stays
            // unchanged for 500 ms reaches viewModel.search.
            var searchJob: Job? = null

            override fun onQueryTextChange(newText: String?): Boolean {
                // Emoji are replaced with spaces rather than removed. Text made only of emoji
                // therefore becomes non-empty blanks, falls into the else branch, and its trim
                // check shows the empty-result view without sending any request.
                val clear = viewModel.emojiPattern.matcher(newText).replaceAll(" ")
                if (TextUtils.isEmpty(clear)) {
                    // 用户删除了所有输入，取消正在进行的搜索
                    keyword = ""
                    searchJob?.cancel()
                    // 隐藏无结果展示
                    view?.findViewById<View>(R.id.search_not_result)?.visibility = View.GONE
                    // 清空搜索结果列表
                    viewModel.clearData()
                    resultAdapter.submitList(null)
                    // Setting the footer to None hides it, so no load-more can fire for a cleared
                    // list.
                    adapterHelper?.let {
                        (it.adapter.adapters[1] as LoadStateAdapter<*>).loadState = LoadState.None
                    }
                    view?.findViewById<View>(R.id.search_defult)?.visibility = View.VISIBLE
                    searchResultList?.visibility = View.GONE
                } else {
                    val s = clear.orEmpty()
                    searchJob?.cancel()
                    // Earlier rows and paging are reset before every new query, so a new search
                    // starts at offset 0.
                    viewModel.clearData()
                    viewModel.offset = 0
                    resultAdapter.submitList(null)
                    adapterHelper?.let {
                        (it.adapter.adapters[1] as LoadStateAdapter<*>).loadState = LoadState.None
                    }
                    // Whitespace-only text clears the keyword and passes an empty list, which
                    // shows the no-result view.
                    if (TextUtils.isEmpty(clear?.trim())) {
                        keyword = ""
                        updateResultVisibility(arrayListOf())
                    } else {
                        // The wait runs on IO, and the UI reset and keyword update are posted to
                        // Main. keyword is set there because handleSearchResult checks responses
                        // against it.
                        searchJob = lifecycleScope.launch(Dispatchers.IO) {
                            if (!tagClicked)
                                delay(500) // 延迟500毫秒
                            launch(Dispatchers.Main) {
                                keyword = s
                                viewModel.clearData()
                                viewModel.offset = 0
                                resultAdapter.submitList(null)
                                adapterHelper?.let {
                                    (it.adapter.adapters[1] as LoadStateAdapter<*>).loadState = LoadState.None
                                }
                            }
                            viewModel.search(s)
                            // Reset after the search is sent, so later typing is delayed again.
                            tagClicked = false
                        }
                    }
                }
                return true
            }

            // Submitting only closes the keyboard, because the search already starts from text
            // changes.
            override fun onQueryTextSubmit(query: String?): Boolean {
                hideKeyboard()
                return true
            }
        })
        view?.findViewById<TextView>(R.id.search_cancel)?.setOnClickListener {
            goBack()
        }
        viewModel.toSimplifiedAndTraditional("")
    }

    /**
     * The base class calls this, and it is the only caller of initView.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events of type 0 hide the keyboard; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subjectRequestEvent(subjectRequestEvent: SubjectRequestEvent) {
        if (subjectRequestEvent.type == 0) {
            hideKeyboard()
        }
    }

    /**
     * 更新搜索结果区可见性
     */
    fun updateResultVisibility(rows: ArrayList<BaseVideoInfo>?) {
        view?.findViewById<View>(R.id.search_defult)?.visibility = View.GONE
        searchResultList?.visibility = if (rows?.size == 0) View.GONE else View.VISIBLE
        if (rows?.size == 0) {
            view?.findViewById<View>(R.id.search_not_result)?.visibility = View.VISIBLE
            searchResultList?.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.search_not_result)?.visibility = View.GONE
            searchResultList?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the layout and adds one single-line, end-ellipsized TextView per entry. Margins and
     * padding are given in pixels, while text size is in dp.
     */
    fun showSearchHistory(list: List<String>) {
        historyFlowLayout?.removeAllViews()
        //设置间距
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 10, 40, 0)
        }
        for (entry in list) {
            val tv = TextView(context).apply {
                setTextColor(MyResUtils.getColor(BaseR.color.second_text_color))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                text = entry
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                setPadding(0, 10, 10, 10)
                setOnClickListener(ItemClickListener())
            }
            historyFlowLayout?.addView(tv, params)
        }
    }

    /**
     * Sets tagClicked before setQuery, so the query-change listener fires at once and searches the
     * tapped history text without the delay.
     */
    inner class ItemClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            tagClicked = true
            val view = v as TextView
            searchBar?.setQuery(view.text.toString())
        }
    }

    /**
     * Pops this screen from the fragment back stack if it has entries; otherwise it finishes the
     * host activity.
     */
    fun goBack() {
        val fragmentManager = requireActivity().supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }


    /**
     * Reads the stored list at call time, then posts the UI update to the main thread through
     * lifecycleScope. An empty list hides the whole history section.
     */
    fun loadSearchHistory() {
        val searchList = SearchPreferences.searchList
        lifecycleScope.launch(Dispatchers.Main) {
            if (searchList.isNotEmpty()) {
                searchHistoryLayout?.visibility = View.VISIBLE
                showSearchHistory(searchList)
            } else {
                searchHistoryLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * At offset 0 the rows replace the list. On later pages they are appended only when the new
     * page does not already contain every row shown; null rows skip the append. A response for a
     * keyword that no longer matches only updates visibility and history.
     */
    fun handleSearchResult(data: SearchResponseData?) {
        // Turns off the loading indicator before any other result handling.
        viewModel.setShowLoading(false)
        updateResultVisibility(data?.rows)
        val pair = viewModel.toSimplifiedAndTraditional(keyword)
        if (pair.first == viewModel.sKeyWord && pair.second == viewModel.tKeyWord) {
            if (viewModel.offset == 0) {
                resultAdapter.submitList(data?.rows)
            } else {
                if (data != null && data.rows?.containsAll(resultAdapter.items) == false) {
                    resultAdapter.addAll(data.rows?: arrayListOf())
                }
            }
            // More pages remain while fewer items are shown than the total. For example, total 45
            // with 20 shown keeps the footer loading, and advanceOffset gets this page's row count; at
            // 45 shown, NotLoading(true) marks the end.
            if (resultAdapter.items.size < (data?.total ?: 0)) {
                viewModel.advanceOffset(data?.rows?.size ?: 0)
                adapterHelper?.trailingLoadState = LoadState.NotLoading(false)
            } else {
                adapterHelper?.trailingLoadState = LoadState.NotLoading(true)
            }
        }
        // History is written here only after an edit click, so typing alone does not save queries.
        if (editClicked) {
            SearchPreferences.insertSearchHistory(searchBar?.query.toString())
            loadSearchHistory()
            editClicked = false
        }
    }

    /**
     * Only turns loading off; the requests start from initView and the query listener.
     */
    override fun initData() {
        viewModel.setShowLoading(false)
    }

    override fun getErrorContainerId() = R.id.search

    override fun initVariableId() = BR.viewModel

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_search_input

    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment.
     */
    override fun initViewModel() = ViewModelProviders.of(this).get(SearchListViewModel::class.java)

    /**
     * Every successful response, first page or later, goes through handleSearchResult.
     */
    override fun handleDataSuccess(data: SearchResponseData?, isLoadFirst: Boolean) {
        handleSearchResult(data)
    }

    /**
     * Builds the default panel: it shows that panel, hides the result list, loads history and
     * requests hot data. The observer at the end fills the hot list and grid whenever that data
     * changes.
     */
    fun initSearchPanels() {
        searchHistoryLayout = view?.findViewById(R.id.rlSearchHistory)
        hotSearchList = view?.findViewById(R.id.rvHotSearch)
        view?.findViewById<View>(R.id.search_defult)?.visibility = View.VISIBLE
        everyoneList = view?.findViewById(R.id.rvEveyOneSearch)
        deleteSearchView = view?.findViewById(R.id.tvDeleteSearch)
        searchResultList?.visibility = View.GONE
        everyoneList?.layoutManager = GridLayoutManager(context, 3)
        everyoneList?.adapter = everyoneAdapter
        loadSearchHistory()
        hotAdapter.setOnItemClickListener { _, _, pos ->
            hideKeyboard()
            val item = hotAdapter.getItem(pos)
            ARouter.getInstance()
                .build("/detail/video_play_activity")
                .withInt("player_video_id", item?.id ?: 0)
                .withString("player_video_img", item?.img ?: "")
                .withBoolean("is_long_video", item?.source == "duboku")
                .navigation(requireContext())
        }
        everyoneAdapter.setOnItemClickListener { _, _, pos ->
            hideKeyboard()
            val item = everyoneAdapter.getItem(pos)
            ARouter.getInstance()
                .build("/detail/video_play_activity")
                .withInt("player_video_id", item?.id ?: 0)
                .withString("player_video_img", item?.img ?: "")
                .withBoolean("is_long_video", item?.source == "duboku")
                .navigation(requireContext())
        }
        hotSearchList?.layoutManager = LinearLayoutManager(context)
        hotSearchList?.adapter = hotAdapter
        viewModel.getSearchHot()
        view?.findViewById<NestedScrollView>(R.id.search_defult)
            ?.setOnScrollChangeListener { _, _, _, _, _ ->
                hideKeyboard()
            }
        everyoneList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
        // Deleting takes two taps: with empty text the first tap shows the delete-all label; the
        // next tap clears the label, empties the stored history JSON and reloads history.
        deleteSearchView.setClick {
            if (deleteSearchView?.text.toString().isEmpty()) {
                deleteSearchView?.setText(getString(R.string.str_delete_all))
            } else {
                deleteSearchView?.text = ""
                SearchPreferences.searchHistoryJson = ""
                loadSearchHistory()
            }
        }
        // Each emission replaces both lists; a null value submits null to each adapter.
        viewModel.searchHotDataLiveResponseData.observe(this) {
            hotAdapter.submitList(it?.hot)
            everyoneAdapter.submitList(it?.everyone)
        }
    }

    /**
     * Does nothing until searchBar is found in initView.
     */
    fun hideKeyboard() {
        searchBar?.setImeVisibility(false)
    }
}
