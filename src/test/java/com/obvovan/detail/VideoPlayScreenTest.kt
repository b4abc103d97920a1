/*
 * Drives the video play screen end to end under Robolectric against the stub backend. It covers
 * opening by route or from a home tap, autoplay and the next episode, pay sheets for locked
 * episodes bought with welfare gold, the episode picker, the recommendation popup on back press,
 * landscape full screen, rewarded ads, follow toggles, retry limits and touch gestures. Each test
 * gets a fresh server from PartTests in setUp; tearDown stops it and switches the ad flag back
 * off. waitFor advances the main looper's clock together with real sleeps, so both server round
 * trips and timed UI work make progress. Server-side effects are read back with plain GET requests
 * carrying the stored user's token.
 */
package com.obvovan.detail

import com.bratetec.module_welfare.PartTests
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obvovan.base.event.bean.SubjectGoodEvent
import com.obvovan.base.net.NetResponse
import com.obvovan.detail.pay.PayBottomSheetFragment
import com.obvovan.detail.pay.PayHorizontalFragment
import com.obvovan.detail.pay.PayHorizontalPop
import com.shortv.module_videodialog.RecommendVideoDialog
import org.greenrobot.eventbus.EventBus
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.detail.databinding.VideoListBottomSheetBinding
import com.obvovan.detail.play.VideoController
import com.obvovan.detail.play.VideoPlayActivity
import com.obvovan.detail.play.VideoPlayBottomSheet
import com.obvovan.detail.play.VideoPlayFragment
import com.obvovan.detail.play.VideoPlayingProvider
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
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
import java.net.URL
import java.time.Duration
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.rpc.ResultState
import com.obvovan.detail.play.VideoPlayViewModel
import com.obvovan.detail.view.OnViewPagerListener
import com.obvovan.detail.view.ViewPagerLayoutManager

/** The play package is instrumented so that its System.currentTimeMillis (the rewarded ad's 5 s) follows the looper's clock. */
@RunWith(AppTestRunner::class)
@Config(instrumentedPackages = ["com.obvovan.detail.play"])
class VideoPlayScreenTest {
    private lateinit var server: BackendServer
    /**
     * This is a getter, so the application is fetched on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = PartTests.startServer()
    }

    @After
    fun tearDown() {
        PartTests.stopServer(server)
        AppConfig.isopenadmg = "0"
    }

    /** Runs the main looper (its clock 10 ms a round, about real time) until [done], for at most 15 s. */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is in real time; check throws an IllegalStateException with "timed out"
        // when it passes.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Unlike idle(), idleFor also moves the looper clock forward, so delayed posts and
            // playback time advance 10 ms per round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Set by open and openFromHome; tests use it for lifecycle calls, back presses and isFinishing
     * checks.
     */
    private lateinit var screen: ActivityController<VideoPlayActivity>

    /** Opens the screen through its route with the extras a home tap passes (plus an episode, as history does). */
    private fun open(vid: Int, mid: Int = -1, long: Boolean = false): VideoPlayFragment {
        // Navigating with the application context records the start intent. The activity is then
        // built from that recorded intent, so it receives the extras the route carries. A mid of
        // -1 means no episode is passed.
        ARouter.getInstance().build("/detail/video_play_activity").withInt("player_video_id", vid)
            .withInt("player_video_mid", mid).withBoolean("is_long_video", long).navigation(app)
        screen = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return screen.get().supportFragmentManager.findFragmentById(R.id.container) as VideoPlayFragment
    }

    private fun state(f: VideoPlayFragment) = f.controller?.fullScreenVideoView?.currentState

    /**
     * Both conditions must hold: a PLAYING state left over from the previous episode does not
     * count until the provider's current item id is the expected one.
     */
    private fun waitPlaying(f: VideoPlayFragment, mid: Int) =
        waitFor { state(f) == GSYVideoView.CURRENT_STATE_PLAYING && VideoPlayingProvider.mediaPlayingItem?.id == mid }

    private val user get() = UserPreferences.getUserInfo()!!.userinfo!!

    /**
     * Appends the token with "&" or "?" depending on whether the path already has a query;
     * readText blocks until the stub replies.
     */
    private fun get(path: String) = URL(server.baseUrl() + path + (if ('?' in path) "&" else "?") + "token=" + user.token).readText()

    /**
     * A Retrofit interface for the welfare gold endpoint, so the test can earn gold without
     * driving the welfare screens.
     */
    interface WelfareCalls {
        @GET("api/user/goldchange")
        fun goldChange(@Query("type") type: Int, @Query("id") id: Int?, @Query("token") token: String): Call<NetResponse<Any>>
    }

    /** 25 gold from the welfare tasks (sign-in day 1: 10, one rewarded ad: 15), then the stored user is reloaded. */
    private fun earnGold() {
        val welfare = RpcServerInit.getClient(false).create(WelfareCalls::class.java)
        // A code of "1" marks success. Type 1 with id 1 is the day-1 sign-in, and type 3 with no
        // id is the rewarded ad.
        assertEquals("1", welfare.goldChange(1, 1, user.token!!).execute().body()?.code)
        assertEquals("1", welfare.goldChange(3, null, user.token!!).execute().body()?.code)
        CommonRequestUtils.getUserInfoData()
        // The stored user is replaced asynchronously; 10 plus 15 gold gives the string "25.0".
        waitFor { user.money == "25.0" }
    }

    /**
     * Returns an empty string when there is no toast or its view is not a TextView.
     */
    private fun toastText() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString() ?: ""

    /**
     * The same tag also finds the landscape PayHorizontalFragment, as the full-screen test shows,
     * so callers cast to the type they expect.
     */
    private fun paySheet(f: VideoPlayFragment) = f.parentFragmentManager.findFragmentByTag(PayBottomSheetFragment.tag)

    /** Taps the first video of the home tab's first block and opens the screen from the intent the tap starts. */
    private fun openFromHome(): VideoPlayFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = ARouter.getInstance().build("/home/main").navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val blocks = home.requireView().findViewById<ViewGroup>(com.obvovan.home.R.id.home_comp)
        // The home tab fills three blocks from the catalogue; the extra 100 ms lets the first
        // block's list lay out its children before one is clicked.
        waitFor { blocks.childCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        blocks.getChildAt(0).findViewById<RecyclerView>(com.obvovan.home.R.id.home_comp_list).getChildAt(0).performClick()
        screen = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return screen.get().supportFragmentManager.findFragmentById(R.id.container) as VideoPlayFragment
    }

    @Test
    fun homeTapPlaysTheFirstEpisodeRecordsItAndTheNextFollowsAtTheEnd() {
        val f = openFromHome()
        waitPlaying(f, 1001)
        // 24 is the episode count the stub serves for the first home series.
        assertEquals(24, f.binding.recyclerView.adapter?.itemCount)
        assertEquals("霓虹街的秘密", f.binding.appInclude.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).text)
        // Opening the episode must also write a watch-history entry for mid 1001 on the server.
        waitFor { get("api/video/videolog").contains("\"mid\":1001") }

        val refresh = f.binding.refreshLayout
        // Setting isRefreshing does not call the listener, so the private mListener is read by
        // reflection and invoked directly, as a pull gesture would.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { !refresh.isRefreshing }
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, state(f))

        screen.pause()
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, state(f))
        screen.resume()
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, state(f))

        // 55 s of looper time plays most of the episode. The check after it needs the seek bar at
        // 90 or more and one counted welfare task, and 6 more seconds let the end hand over to
        // episode 1002.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
        assertTrue(f.controller!!.fullScreenVideoView!!.findViewById<SeekBar>(R.id.progress).progress >= 90)
        waitFor { get("api/user/welfarecorelist").contains("\"count\":1") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        waitPlaying(f, 1002)
    }

    @Test
    fun paidEpisodeStopsTheScrollUntilBoughtWithWelfareGold() {
        // Opens series 4 at episode 4005, which plays; the next one, 4006, is locked.
        val f = open(4, 4005)
        waitPlaying(f, 4005)
        val rv = f.binding.recyclerView
        val pages = rv.layoutManager as LinearLayoutManager
        // A scroll of two thirds of a page snaps forward to position 5, which is episode 4006 when
        // position 0 is 4001, and that locked page raises the pay sheet.
        rv.smoothScrollBy(0, rv.height * 2 / 3)
        waitFor { paySheet(f) != null }
        assertEquals(5, pages.findFirstVisibleItemPosition())
        // A second scroll must be held back: the list stays at position 5, the locked episode is
        // current but not playing, and the sheet shows the price of 20 with the not-enough-gold
        // layout.
        rv.smoothScrollBy(0, rv.height * 2 / 3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(5, pages.findFirstVisibleItemPosition())
        assertEquals(4006, VideoPlayingProvider.mediaPlayingItem?.id)
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, state(f))
        val sheet = (paySheet(f) as PayBottomSheetFragment).payBottomViewBinding!!
        assertEquals("20金幣", sheet.price1.text.toString())
        assertEquals(View.VISIBLE, sheet.layoutGoldNotEnough.visibility)

        earnGold()
        // The event makes the open sheet re-read the balance; with 25 gold the enough-gold layout
        // replaces the other one.
        EventBus.getDefault().post(SubjectGoodEvent(0))
        assertEquals(View.VISIBLE, sheet.layoutGoldEnough.visibility)
        sheet.payOne.performClick()
        waitPlaying(f, 4006)
        assertEquals(null, paySheet(f))
        // 25 minus the price of 20 leaves "5.0", and the server's episode info for series 4 now
        // carries the sixth episode's path.
        assertEquals("5.0", user.money)
        assertTrue(get("api/video/videoinfo?vid=4").contains("/video/4/6"))
    }

    @Test
    fun openingOnALockedEpisodeShowsOnePaySheetAndBuyingClosesIt() {
        val f = open(4, 4006)
        waitFor { (f.binding.recyclerView.adapter?.itemCount ?: 0) > 0 && paySheet(f) != null }
        // One more second of looper time checks that loading the list and opening on the locked
        // item together still produce only one sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun sheets() = f.parentFragmentManager.fragments.filterIsInstance<PayBottomSheetFragment>()
        assertEquals(1, sheets().size)
        earnGold()
        EventBus.getDefault().post(SubjectGoodEvent(0))
        sheets().single().payBottomViewBinding!!.payOne.performClick()
        waitPlaying(f, 4006)
        assertEquals(0, sheets().size)
        // After the purchase, the stored balance must equal the balance the stub server reports.
        assertEquals(PartTests.balance(server).toDouble(), user.money!!.toDouble(), 0.0)
    }

    @Test
    fun aLandscapePayPopupOpenedAfterAPurchaseStaysOpenAndDeductsNothing() {
        val f = open(4, 4005)
        waitPlaying(f, 4005)
        earnGold()
        val episodes = VideoPlayingProvider.mediaPlaying!!.data!!
        // A landscape pay popup is opened directly for the locked episode 4006 and bought, which
        // takes the balance from 25 to 5.
        val first = PayHorizontalPop(screen.get(), episodes.first { it.id == 4006 }).apply { showPopupWindow() }
        shadowOf(Looper.getMainLooper()).idle()
        first.contentView.findViewById<View>(R.id.payOne).performClick()
        waitFor { user.money == "5.0" }
        // A second popup for episode 4007 must stay open after a second of looper time and must
        // not change the balance.
        val second = PayHorizontalPop(screen.get(), episodes.first { it.id == 4007 }).apply { showPopupWindow() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(second.isShowing)
        assertEquals("5.0", user.money)
    }

    @Test
    fun autoBuyTakesTheLockedNextEpisodeAtTheEndWhenTheGoldCoversIt() {
        UserPreferences.autoBuyNextEpisode = true
        earnGold()
        val f = open(4, 4005)
        waitPlaying(f, 4005)
        // 61 s of looper time runs 4005 to its end. With auto-buy on and 25 gold, 4006 is bought
        // without a sheet, leaving "5.0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitPlaying(f, 4006)
        assertEquals("5.0", user.money)
        assertEquals(null, paySheet(f))
    }

    @Test
    fun pickerSwitchesEpisodesAndKeepsLockedOnesShut() {
        val f = open(4)
        waitPlaying(f, 4001)
        // tvRight in the title bar opens the episode picker as a dialog.
        f.binding.appInclude.findViewById<View>(com.obvovan.base.R.id.tvRight).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(3) != null }
        // Adapter position 3 is episode 4004; choosing it plays that episode and closes the
        // picker.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        waitPlaying(f, 4004)
        assertTrue(!dialog.isShowing)

        f.binding.appInclude.findViewById<View>(com.obvovan.base.R.id.tvRight).performClick()
        val again = ShadowDialog.getLatestDialog()
        val locked = again.findViewById<RecyclerView>(R.id.recyclerView)
        locked.scrollToPosition(10)
        waitFor { locked.findViewHolderForAdapterPosition(10) != null }
        // Position 10 is a locked episode: the toast must show the price of 20, the picker stays
        // open and 4004 keeps playing.
        locked.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        waitFor { toastText().contains("20 金幣") }
        assertTrue(again.isShowing)
        assertEquals(4004, VideoPlayingProvider.mediaPlayingItem?.id)
    }

    private fun backToPopup(f: VideoPlayFragment): RecommendVideoDialog {
        // recommendDialog is private and filled only after its data loads, so it is read by
        // reflection and awaited before the back press.
        val field = VideoPlayFragment::class.java.getDeclaredField("recommendDialog").apply { isAccessible = true }
        waitFor { field.get(f) != null }
        screen.get().onBackPressedDispatcher.onBackPressed()
        val popup = field.get(f) as RecommendVideoDialog
        waitFor { popup.isShowing }
        // The popup must pause playback while it is showing.
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, state(f))
        return popup
    }

    @Test
    fun backPopupFollowsAndLeaves() {
        val f = open(4)
        waitPlaying(f, 4001)
        // trackLeave follows the series and closes the screen; the record list then contains vid
        // 4.
        backToPopup(f).contentView.findViewById<View>(R.id.trackLeave).performClick()
        waitFor { screen.get().isFinishing }
        assertTrue(get("api/video/recordlist").contains("\"vid\":4"))
    }

    @Test
    fun backPopupOpensARecommendedSeriesOrLeaves() {
        var f = open(4)
        waitPlaying(f, 4001)
        val list = backToPopup(f).contentView.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first recommendation finishes this screen and starts a new player with a
        // positive series id.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(screen.get().isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, next.component?.className)
        assertTrue(next.getIntExtra("player_video_id", 0) > 0)

        f = open(4)
        waitPlaying(f, 4001)
        // leave closes the screen without following, so vid 4 must be absent from the record list.
        backToPopup(f).contentView.findViewById<View>(R.id.leave).performClick()
        assertTrue(screen.get().isFinishing)
        assertTrue(!get("api/video/recordlist").contains("\"vid\":4"))
    }

    @Test
    fun fullScreenTurnsLandscapeWherePayIsASidePanelAndBackReturns() {
        val f = open(4, 4005, long = true)
        waitPlaying(f, 4005)
        // The full-screen button only requests landscape; Robolectric does not rotate on its own,
        // so the qualifier change and configurationChange below apply it.
        f.controller!!.fullScreenVideoView!!.layoutFullScreen!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.get().requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange()

        // Jumping to index 5, the locked 4006, must show the pay sheet as the landscape side
        // fragment while the player stays full screen.
        f.controller!!.toPlayIndex(5, false)
        waitFor { paySheet(f) is PayHorizontalFragment }
        val player = f.controller!!.fullScreenVideoView!!
        assertEquals(4006, VideoPlayingProvider.mediaPlayingItem?.id)
        assertTrue(player.isIfCurrentIsFullscreen)
        (paySheet(f) as PayHorizontalFragment).dismiss()
        f.controller!!.showVideoList()
        // The picker and its binding are private, so they are reached by reflection to measure
        // where the list sits.
        val picker = VideoController::class.java.getDeclaredField("videoList").apply { isAccessible = true }.get(f.controller)
        val list = (VideoPlayBottomSheet::class.java.getDeclaredField("binding").apply { isAccessible = true }
            .get(picker) as VideoListBottomSheetBinding).recyclerView
        waitFor { list.isLaidOut }
        val at = IntArray(2).also { list.getLocationOnScreen(it) }
        // The list's right edge must meet the screen width, so the picker sits along the right
        // side.
        assertEquals(app.resources.displayMetrics.widthPixels, at[0] + list.width)
        // In full screen, back leaves full screen and returns to portrait instead of finishing the
        // activity.
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(!player.isIfCurrentIsFullscreen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.get().requestedOrientation)
        assertTrue(!screen.get().isFinishing)
    }

    @Test
    fun rewardedAdInThePaySheetEarnsCoins() {
        // The ad flag "1" is needed for the rewarded option to be visible in the sheet; tearDown
        // sets it back to "0".
        AppConfig.isopenadmg = "1"
        val f = open(4, 4006)
        waitFor { paySheet(f) != null }
        val sheet = (paySheet(f) as PayBottomSheetFragment).payBottomViewBinding!!
        assertEquals(View.VISIBLE, sheet.rewardedption.visibility)
        sheet.rewardedption.performClick()
        // 7 s of looper time passes the ad's 5 s timer, so the reward is granted; the balance
        // becomes 15 and the sheet title shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        waitFor { user.money == "15.0" && sheet.title.text.contains("15") }
    }

    @Test
    fun tappingTheInfoBlockFollowsAndUnfollows() {
        val f = open(4)
        waitPlaying(f, 4001)
        val info = f.controller!!.fullScreenVideoView!!.mediaInfoCL!!
        // Each tap on the info block flips the follow state, which the server record list
        // reflects.
        info.performClick()
        waitFor { get("api/video/recordlist").contains("\"vid\":4") }
        assertTrue(VideoPlayingProvider.isFollow)
        info.performClick()
        waitFor { !get("api/video/recordlist").contains("\"vid\":4") }
    }

    @Test
    fun detailAndRecommendationsGiveUpAfterOneBackupTry() {
        // Both URLs return 403. The two loads should make four requests in all: each tries the
        // primary once and the backup once.
        val (forbidden, requests) = PartTests.forbidBoth()
        val model = VideoPlayViewModel(app)
        model.loadRecommendData { }
        model.loadVideoDetail(VideoDetailReq().apply { vid = "4" })
        waitFor { model.videoDetailRsLD.value is ResultState.Error && requests.get() >= 4 }
        // Extra looper time and a real pause give any late retry time to arrive before the exact
        // count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        forbidden.stop(0)
        assertEquals(4, requests.get())
    }

    @Test
    fun eachPageLeavingTheScreenIsReleasedOnceWithItsDirection() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val released = mutableListOf<Pair<Boolean, Int>>()
        // The layout manager is tested on its own with three full-screen blank pages and a
        // listener that records only releases.
        val pages = ViewPagerLayoutManager(host).apply {
            setOnViewPagerListener(object : OnViewPagerListener {
                override fun onInitComplete(position: Int) {}
                override fun onPageRelease(isNext: Boolean, position: Int) { released += isNext to position }
                override fun onPageScrollStateChanged(isNext: Boolean, position: Int) {}
                override fun onPageSelected(position: Int, isBottom: Boolean) {}
            })
        }
        val list = RecyclerView(host).apply {
            layoutManager = pages
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(host).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
                override fun getItemCount() = 3
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        host.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolling one page down releases page 0 as a forward move, and scrolling back releases
        // page 1 as a backward move, each exactly once.
        list.scrollBy(0, list.height)
        list.scrollBy(0, -list.height)
        assertEquals(listOf(true to 0, false to 1), released)
    }

    @Test
    fun longPressPlaysThreeTimesFasterAndADoubleTapOnTheRightSeeksTenSeconds() {
        val f = open(4)
        waitPlaying(f, 4001)
        val player = f.controller!!.fullScreenVideoView!!
        val surface = player.findViewById<View>(R.id.surface_container)
        // Events are stamped with SystemClock.uptimeMillis, which follows the looper clock that
        // idleFor advances, so the gesture detector sees the timed gaps.
        fun touch(action: Int, x: Float) = surface.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 100f, 0))

        touch(MotionEvent.ACTION_DOWN, surface.width / 2f)
        // Holding for 600 ms counts as a long press: speed 3 and the speed layer are shown, and
        // lifting restores speed 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(3f, player.speed)
        assertEquals(View.VISIBLE, player.rlSpeed!!.visibility)
        touch(MotionEvent.ACTION_UP, surface.width / 2f)
        assertEquals(1f, player.speed)

        val before = GSYVideoManager.instance().currentPosition
        // Two taps 5 px from the right edge, 100 ms apart, form a double tap. After 800 ms the
        // position must be at least 10,000 ms further on.
        touch(MotionEvent.ACTION_DOWN, surface.width - 5f)
        touch(MotionEvent.ACTION_UP, surface.width - 5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        touch(MotionEvent.ACTION_DOWN, surface.width - 5f)
        touch(MotionEvent.ACTION_UP, surface.width - 5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertTrue(GSYVideoManager.instance().currentPosition >= before + 10_000)
    }
}
