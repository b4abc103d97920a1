/*
 * Tests the search screens under Robolectric against a fresh local BackendServer per test,
 * covering the filter tab, paging, keyword search, history, the list view model and the filter
 * strips. The expected rows are worked out separately from the catalogue.json resource by matches,
 * then compared with what the adapters hold. Results arrive asynchronously, so waitFor pumps the
 * main looper until a condition holds or 20 s pass. layout and settle move the looper clock
 * forward by fixed steps, so that views are laid out or animations finish before they are read or
 * clicked.
 */
package com.obvovan.search

import com.bratetec.module_welfare.PartTests
import com.obvovan.detail.play.VideoPlayActivity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvovan.base.preference.SearchPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.search.adapter.SearchCategoryAdaptor
import com.obvovan.search.adapter.SearchRankAdaptor
import com.obvovan.search.dto.SearchCategoryInfo
import com.obvovan.search.ui.main.SearchActivity
import com.obvovan.search.ui.main.SearchFragment
import com.obvovan.search.ui.main.SearchInputFragment
import com.obvovan.search.ui.main.SearchListViewModel
import com.obvovan.search.ui.main.SearchMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.quanerex.main.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import java.time.Duration

@RunWith(AppTestRunner::class)
class SearchTest {
    /**
     * The application context that ARouter navigates from and whose started-activity queue open
     * and nextPlayerIntent read.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp before each test and stopped in tearDown after it, so no test sees
     * another's server.
     */
    private lateinit var server: BackendServer
    /**
     * Parsed once per test instance from the classpath resource; the !! calls fail at once if the
     * resource is absent. Each object's type, category, year, views, name and id fields are read
     * by matches and the tests.
     */
    private val series: List<JsonObject> = JsonParser.parseString(
        javaClass.classLoader!!.getResource("stubserver/catalogue.json")!!.readText())
        .asJsonObject["series"].asJsonArray.map { it.asJsonObject }

    @Before
    fun setUp() {
        server = PartTests.startServer(login = false)
    }

    @After
    fun tearDown() = PartTests.stopServer(server)

    /**
     * Each round first checks the deadline, then runs everything due on the main looper so posted
     * results get delivered, then sleeps 10 ms to let background threads progress. It throws
     * IllegalStateException("timed out") once 20 s of wall time have passed.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Advances the looper by 100 ms so that RecyclerView children are bound and laid out before
     * they are looked up by index.
     */
    private fun layout() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper past the app bar's and the scroll-top button's animations. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Starts the activity that the path's navigation asked for. */
    private fun <A : AppCompatActivity> open(path: String, cls: Class<A>): A {
        // Under Robolectric the navigation is recorded instead of launched; the next line pops
        // that recorded intent.
        ARouter.getInstance().build(path).navigation(app)
        // Pops the oldest recorded started intent; if navigation started nothing, the following
        // component access fails.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Building with the routed intent passes its extras to the activity; setup runs it through
        // to resumed and visible.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Pops the next started intent and fails unless it targets VideoPlayActivity, so callers can
     * read the player extras from it.
     */
    private fun nextPlayerIntent(): Intent {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, intent.component!!.className)
        return intent
    }

    /**
     * Only children on screen are searched: first throws NoSuchElementException if no visible
     * tv_tag has exactly that text.
     */
    private fun tap(strip: RecyclerView, text: String) {
        layout()
        (0 until strip.childCount).map { strip.getChildAt(it).findViewById<TextView>(R.id.tv_tag) }
            .first { it.text == text }.performClick()
    }

    /** The catalogue's series of a filter, most watched first (the rank selected at start). */
    private fun matches(type: Int = 0, category: Int = 0, year: Int = 0) = series
        .filter { (type == 0 || it["type"].asInt == type) && (category == 0 || it["category"].asInt == category) &&
                (year == 0 || it["year"].asInt == year) }
        .sortedByDescending { it["views"].asInt }.map { it["name"].asString }

    /**
     * The home adapter's row names in display order, compared against the lists from matches.
     */
    private fun SearchFragment.names() = homeAdapter.items.map { it.name }

    /**
     * With every filter at 0, matches gives the whole catalogue by views. The test expects 古裝 to
     * narrow this to category 2 and 短劇 to add type 1.
     */
    @Test
    fun filterTapsNarrowTheRowsToTheCataloguesMatches() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = ARouter.getInstance().build("/search/main").navigation() as SearchFragment
        // commitNow creates the fragment's view synchronously, so the loading it starts is under
        // way before waitFor begins polling.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab as Fragment).commitNow()
        waitFor { tab.names() == matches() }

        tap(tab.classRecyclerView!!, "古裝")
        waitFor { tab.names() == matches(category = 2) }
        tap(tab.categoryRecyclerView!!, "短劇")
        waitFor { tab.names() == matches(type = 1, category = 2) }
        layout()
        // The title joins the chosen labels with " · ", shows 全部 for the untouched year strip, and
        // ends with the first search_cate_most entry after the double space in the literal.
        assertEquals("古裝 · 短劇 · 全部 ·  " + app.resources.getStringArray(R.array.search_cate_most)[0], tab.categoryTitleView!!.text)

        layout()
        // Child 0 is the most-viewed match; clicking it must open the player for that series.
        tab.searchListView!!.getChildAt(0).performClick()
        val intent = nextPlayerIntent()
        // Looks up the catalogue entry whose name heads the expected list, to get the id the
        // intent should carry.
        val first = series.first { it["name"].asString == matches(type = 1, category = 2)[0] }
        assertEquals(first["id"].asInt, intent.getIntExtra("player_video_id", 0))
        // The cover URL is the server's base URL followed by img/cover/<id>.png.
        assertEquals(server.baseUrl() + "img/cover/${first["id"].asInt}.png", intent.getStringExtra("player_video_img"))

        // no series of 2021 is a short drama in costume: the empty panel shows
        tap(tab.yearRecyclerView!!, "2021")
        // Waits for an empty adapter, not for names() to equal an empty matches list, because the
        // assertions that follow are about the empty panel.
        waitFor { tab.homeAdapter.items.isEmpty() }
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.search_not_result).visibility)
        assertEquals(View.GONE, tab.searchListView!!.visibility)
    }

    /**
     * server.addSeries(30) makes the catalogue long enough to page. The test expects 30 rows on
     * the first page and 42 after the second.
     */
    @Test
    fun loadMoreBringsTheSecondPage() {
        server.addSeries(30)
        val tab = open("/search/SearchMainActivity", SearchMainActivity::class.java)
            .supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        waitFor { tab.homeAdapter.items.size == 30 }
        // Scrolling to the end of the first page and letting layout run is what must start the
        // next page's load.
        tab.searchListView!!.scrollToPosition(30)
        layout()
        waitFor { tab.homeAdapter.items.size == 42 }
        // Checking 42 distinct names shows that no row appears on both pages.
        assertEquals(42, tab.names().toSet().size)

        // the scroll-top button is out of sight at the top and slides in once the header is scrolled away
        val top = tab.scrollTopButton!!
        // The button is parked at minus its own width, off the left edge, while the header is
        // showing.
        settle()
        assertEquals(-top.width.toFloat(), top.translationX)
        // Collapsing the app bar without animation scrolls the header away, which must slide the
        // button in to 0.
        tab.requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        settle()
        assertEquals(0f, top.translationX)
        // The click must scroll the list back to the top and hide the button again; the first
        // child being at adapter position 0 confirms the scroll.
        top.performClick()
        settle()
        assertEquals(-top.width.toFloat(), top.translationX)
        val first = tab.searchListView!!.getChildAt(0)
        assertEquals(0, tab.searchListView!!.getChildAdapterPosition(first))

        // tvSearch must open SearchActivity, and ivBack must finish the host activity.
        tab.requireView().findViewById<View>(R.id.tvSearch).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        tab.requireView().findViewById<View>(R.id.ivBack).performClick()
        assertTrue(tab.requireActivity().isFinishing)
    }

    /**
     * The default panel is expected to hold 10 hot rows and 9 "everyone" rows. Both keyword forms
     * in the loop must then give exactly one result, 雪落長安.
     */
    @Test
    fun keywordFindsTheSeriesInSimplifiedAndTraditionalForm() {
        val input = open("/search/MainActivity", SearchActivity::class.java)
            .supportFragmentManager.fragments.filterIsInstance<SearchInputFragment>().single()
        // the default panel: hot list and "everyone" grid from the hot call
        waitFor { input.hotAdapter.items.size == 10 && input.everyoneAdapter.items.size == 9 }
        val bar = input.searchBar!!
        val target = series.first { it["name"].asString == "雪落長安" }
        for (keyword in listOf("长安", "長安")) {
            // setQuery is called without submitting, so results must come from the text change
            // alone.
            bar.setQuery(keyword)
            waitFor { input.resultAdapter.items.map { it.name } == listOf("雪落長安") }
        }
        layout()
        input.searchResultList!!.getChildAt(0).performClick()
        assertEquals(target["id"].asInt, nextPlayerIntent().getIntExtra("player_video_id", 0))

        // blank text finds nothing; empty text returns to the default panel
        bar.setQuery("   ")
        // After blank text the not-found panel shows; after empty text the default panel returns
        // and the result list is hidden.
        layout()
        assertEquals(View.VISIBLE, input.requireView().findViewById<View>(R.id.search_not_result).visibility)
        bar.setQuery("")
        layout()
        assertEquals(View.VISIBLE, input.requireView().findViewById<View>(R.id.search_defult).visibility)
        assertEquals(View.GONE, input.searchResultList!!.visibility)

        // A hot-list row opens the player with that row's own id.
        input.hotSearchList!!.getChildAt(0).performClick()
        assertEquals(input.hotAdapter.items[0].id, nextPlayerIntent().getIntExtra("player_video_id", 0))
    }

    /**
     * A typed keyword is saved to SearchPreferences and shown as a history tag, and tapping the
     * tag searches again. Two clicks on delete are needed to clear the history.
     */
    @Test
    fun historyKeepsWhatWasSearchedAndClears() {
        val input = open("/search/MainActivity", SearchActivity::class.java)
            .supportFragmentManager.fragments.filterIsInstance<SearchInputFragment>().single()
        val bar = input.searchBar!!
        // Clicks SearchView's inner text field from appcompat before typing, as a user would.
        bar.findViewById<View>(androidx.appcompat.R.id.search_src_text).performClick()
        bar.setQuery("錯位")
        // Waits until the stored keyword list is exactly ["錯位"], since saving happens after the
        // search runs.
        waitFor { SearchPreferences.searchList == listOf("錯位") }
        layout()
        val tags = input.historyFlowLayout!!
        assertEquals("錯位", (tags.getChildAt(0) as TextView).text)
        assertEquals(View.VISIBLE, input.searchHistoryLayout!!.visibility)

        // a tag searches again at once
        bar.setQuery("")
        // The query is emptied first, so the result that follows can only come from the tag's own
        // search.
        tags.getChildAt(0).performClick()
        waitFor { input.resultAdapter.items.map { it.name } == listOf("錯位人生") }

        val delete = input.deleteSearchView!!
        // One click alone leaves the history stored; only the second click empties it and hides
        // the history layout.
        delete.performClick()
        assertTrue(SearchPreferences.searchList.isNotEmpty())
        delete.performClick()
        layout()
        assertTrue(SearchPreferences.searchList.isEmpty())
        assertEquals(View.GONE, input.searchHistoryLayout!!.visibility)

        // search_cancel finishes the hosting activity.
        input.requireView().findViewById<View>(R.id.search_cancel).performClick()
        assertTrue(input.requireActivity().isFinishing)
    }

    @Test
    fun newKeywordSearchStartsAtTheFirstPage() {
        val vm = SearchListViewModel(app)
        // Moves the offset 30 rows on, as if an earlier search had been paged. A new keyword must
        // still return its first page, and with it the single match.
        vm.advanceOffset(30)   // paged down through an earlier search
        vm.search("长安")
        // Success carries a pair whose first value holds the rows.
        waitFor { (vm.loadResult.value as? ResultState.Success)?.data?.first?.rows?.map { it.name } == listOf("雪落長安") }
    }

    @Test
    fun filterStripsNameTheirSelectionAfterItsRowIsRecycled() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // 30 tabs with ids and names 0 to 29, enough that a 300 px strip cannot show them all.
        val tabs = (0 until 30).map { i -> SearchCategoryInfo().apply { id = i; name = "tab $i" } }
        val vm = SearchListViewModel(app)
        val category = SearchCategoryAdaptor(activity, "time").apply { updateData(vm, tabs) }
        val rank = SearchRankAdaptor(activity).apply { updateData(vm, tabs) }
        for (strip in listOf(category, rank)) {
            val list = RecyclerView(activity)
            list.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL)
            list.adapter = strip
            // The 300 px width and the 30 scrolls of 100 px each make the view that showed tab 0
            // get reused for later tabs. The selection text must still read tab 0 afterwards.
            activity.setContentView(list, ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT))
            layout()
            repeat(30) { list.scrollBy(100, 0); layout() }   // the first row's view is rebound to later tabs
        }
        assertEquals("tab 0", category.getCurrentSelectText())
        assertEquals("tab 0", rank.getCurrentSelectText())
    }

    @Test
    fun hotListGivesUpAfterOneBackupTry() {
        // forbidBoth returns a server and a counter of the requests it receives.
        val (forbidden, hits) = PartTests.forbidBoth()
        SearchListViewModel(app).getSearchHot()
        waitFor { hits.get() >= 2 }
        // Pumps the looper for one more second after the second request, so a third try would have
        // time to arrive. The counter must then still read exactly 2: one try plus one backup try.
        val end = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > end }
        // Stops the server before the count is checked.
        forbidden.stop(0)
        assertEquals(2, hits.get())
    }
}
