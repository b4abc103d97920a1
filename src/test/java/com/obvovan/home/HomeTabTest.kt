/*
 * Checks the home tab against the stub backend's catalogue: blocks and banner content, where taps
 * on videos, banner, poster and icons lead, the banner follow button online and offline, the error
 * page with retry, and banner link handling. setUp turns isOpenTarget off, points both base URLs
 * at a fresh BackendServer and waits for a stored user. tearDown turns the flag back on, stops the
 * server and clears the URL properties. Expected values are read from the same
 * stubserver/catalogue.json the server serves, so assertions follow its data. Navigation is
 * observed through the intents Robolectric records, and waitFor idles the looper without advancing
 * its clock.
 */
package com.obvovan.home

import com.obvovan.detail.play.VideoPlayActivity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.bean.HomeTabIndex
import com.obvovan.home.ui.main.HomeBannerAdapter
import com.obvovan.home.ui.main.HomeFragment
import com.obvovan.home.ui.main.dto.BannerItem
import com.obvovan.profile.follow.ShowFollowActivity
import com.obvovan.profile.history.ShowHistoryActivity
import com.obvovan.search.ui.main.SearchActivity
import com.obvovan.search.ui.main.SearchMainActivity
import com.sun.net.httpserver.HttpServer
import com.youth.banner.Banner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.quanerex.main.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration

@RunWith(AppTestRunner::class)
class HomeTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: BackendServer? = null

    @Before
    fun setUp() {
        // The one test that sets this flag back to true expects the poster dialog and the flag
        // cleared again.
        AppConfig.isOpenTarget = false
        startServer(0)
        // The follow test needs the stored user's id, so setup waits until the user has been
        // saved.
        CommonRequestUtils.getUserInfoData { }
        waitFor { UserPreferences.getUserInfo() != null }
    }

    @After
    fun tearDown() {
        AppConfig.isOpenTarget = true
        server?.stop()
        System.clearProperty(RpcServerInit.BASE_URL_SETTING)
        System.clearProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING)
    }

    /**
     * Both the primary and backup URLs point at the stub, so a fallback still reaches it. The port
     * parameter lets the retry test restart on the same address.
     */
    private fun startServer(port: Int) {
        server = BackendServer.start(port)
        System.setProperty(RpcServerInit.BASE_URL_SETTING, server!!.baseUrl())
        System.setProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING, server!!.baseUrl())
        RpcServerInit.init(app)
    }

    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Plain idle runs only tasks already due; unlike the player tests, this wait never
            // moves the looper clock.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The home tab as the main screen gets it: from its ARouter path, in an activity. */
    private fun openHome(): HomeFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().build("/home/main").navigation() as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment as HomeFragment
    }

    private fun HomeFragment.blocks(): ViewGroup = requireView().findViewById(R.id.home_comp)

    private fun HomeFragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Reads only the children currently laid out, so the result is what the grid shows, not the
     * adapter's full list.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.search_item_text).text.toString()
    }

    private fun catalogue() = JsonParser.parseString(
        javaClass.classLoader!!.getResource("stubserver/catalogue.json")!!.readText()).asJsonObject

    /**
     * Throws NoSuchElementException when the id is not in the catalogue.
     */
    private fun seriesName(id: Int) = catalogue()["series"].asJsonArray.first { it.asJsonObject["id"].asInt == id }
        .asJsonObject["name"].asString

    private fun nextPlayerIntent(): Intent {
        // nextStartedActivity removes the intent it returns, so each call sees the next recorded
        // start.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun blocksAndBannerShowTheCatalogue() {
        val home = openHome()
        waitFor { home.blocks().childCount == 3 && home.text(R.id.tvBannerTitle).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val sections = catalogue()["sections"].asJsonArray.map { it.asJsonObject }
        for ((i, section) in sections.withIndex()) {
            val block = home.blocks().getChildAt(i)
            assertEquals(section["title"].asString, block.findViewById<TextView>(R.id.home_comp_title).text)
            val ids = section["series"].asJsonArray.map { it.asInt }
            // more than six videos: six at a time with the update area; style 3 shows rows of three
            val update = block.findViewById<View>(R.id.home_cmp_ly_update)
            // The update area must show exactly when a block has more than six series and its
            // style is not "3", which lays out rows of three instead.
            assertEquals(section["style"].asString != "3" && ids.size > 6, update.visibility == View.VISIBLE)
        }
        val grid = home.blocks().getChildAt(0).findViewById<RecyclerView>(R.id.home_comp_list)
        val firstIds = sections[0]["series"].asJsonArray.map { it.asInt }
        assertEquals(firstIds.take(6).map { seriesName(it) }, names(grid))
        home.blocks().getChildAt(0).findViewById<View>(R.id.home_cmp_ly_update).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // After the update tap, the grid shows the ids after the sixth, then wraps to the first
        // three. This gives six names only when the first section holds nine ids.
        assertEquals((firstIds.drop(6) + firstIds.take(3)).map { seriesName(it) }, names(grid))
        val rows = home.blocks().getChildAt(2).findViewById<RecyclerView>(R.id.home_comp_list)
        // Two items are expected in the third block's list, which uses the rows-of-three style.
        assertEquals(2, rows.adapter!!.itemCount)

        val banner = catalogue()["banners"].asJsonArray.first().asInt
        assertEquals(seriesName(banner), home.text(R.id.tvBannerTitle))
        val views = catalogue()["series"].asJsonArray.first { it.asJsonObject["id"].asInt == banner }.asJsonObject["views"].asInt
        // The viewer count shown is the catalogue's views multiplied by 99, followed by the fixed
        // suffix.
        assertEquals("${views * 99}人在看", home.text(R.id.tvBannerNum))
        assertEquals("追踪", home.text(R.id.tvBannerZz))
    }

    @Test
    fun videoTapsStartThePlayerRouteWithTheirExtras() {
        AppConfig.isOpenTarget = true
        val home = openHome()
        waitFor { home.blocks().childCount == 3 && home.text(R.id.tvBannerTitle).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val grid = home.blocks().getChildAt(0).findViewById<RecyclerView>(R.id.home_comp_list)
        grid.getChildAt(0).performClick()
        var intent = nextPlayerIntent()
        val first = catalogue()["sections"].asJsonArray[0].asJsonObject["series"].asJsonArray[0].asInt
        assertEquals(first, intent.getIntExtra("player_video_id", 0))
        // The cover extra is built as base URL + img/cover/<id>.png; the default of true makes the
        // next check prove that false was passed explicitly.
        assertEquals(server!!.baseUrl() + "img/cover/$first.png", intent.getStringExtra("player_video_img"))
        assertFalse(intent.getBooleanExtra("is_long_video", true))

        home.requireView().findViewById<View>(R.id.tvBannerWatch).performClick()
        intent = nextPlayerIntent()
        assertEquals(catalogue()["banners"].asJsonArray[0].asInt, intent.getIntExtra("player_video_id", 0))

        // the poster shows once; its image opens its video and closes the dialog
        val poster = ShadowDialog.getLatestDialog()
        assertTrue(poster.isShowing && !AppConfig.isOpenTarget)
        poster.findViewById<View>(R.id.img).performClick()
        intent = nextPlayerIntent()
        // The poster's image opens the catalogue's poster series and closes the dialog.
        assertEquals(catalogue()["poster"].asInt, intent.getIntExtra("player_video_id", 0))
        assertFalse(poster.isShowing)
    }

    @Test
    fun iconsOpenTheSearchScreensFollowListHistoryAndTheProfileTab() {
        val home = openHome()
        home.requireView().findViewById<View>(R.id.search_bar_main).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        home.requireView().findViewById<View>(R.id.ivMenuMore).performClick()
        assertEquals(SearchMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Idling lets the header lay out, so the shown and width checks on the icons are
        // meaningful.
        shadowOf(Looper.getMainLooper()).idle()
        for ((id, screen) in listOf(R.id.ivMyLove to ShowFollowActivity::class, R.id.ivMyLook to ShowHistoryActivity::class)) {
            val icon = home.requireView().findViewById<View>(id)
            assertTrue(icon.isShown && icon.width > 0)
            icon.performClick()
            assertEquals(screen.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }

        val tabs = mutableListOf<Int>()
        // The subscriber is registered only around the profile click. EventBus delivers on the
        // posting thread by default, so the tab index 3 is captured before unregister.
        val subscriber = object {
            @Subscribe
            fun onTab(event: HomeTabIndex) { tabs.add(event.index) }
        }
        EventBus.getDefault().register(subscriber)
        home.requireView().findViewById<View>(R.id.ivProfile).performClick()
        EventBus.getDefault().unregister(subscriber)
        assertEquals(listOf(3), tabs)
    }

    @Test
    fun followButtonChangesTheServersFollowState() {
        val home = openHome()
        waitFor { home.text(R.id.tvBannerTitle).isNotEmpty() }
        val uid = UserPreferences.getUserInfo()!!.userinfo!!.id
        val banner = catalogue()["banners"].asJsonArray[0].asInt
        fun followed() = JsonParser.parseString(URL(server!!.baseUrl() + "api/video/getbannerinfo?uid=$uid").readText())
            .asJsonObject["data"].asJsonObject["banner"].asJsonArray.first { it.asJsonObject["id"].asString == "$banner" }
            .asJsonObject["iszj"].asInt == 1

        home.requireView().findViewById<View>(R.id.tvBannerZz).performClick()
        // The label changes at once; the server's iszj flag for this user and banner follows
        // asynchronously.
        assertEquals("已追踪", home.text(R.id.tvBannerZz))
        waitFor { followed() }

        // offline: nothing changes, the network error shows
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the click must leave the label as it is, show the network_error
        // toast and leave the server state unchanged.
        shadowOf(cm).setActiveNetworkInfo(null)
        home.requireView().findViewById<View>(R.id.tvBannerZz).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已追踪", home.text(R.id.tvBannerZz))
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.obvovan.base.R.id.tv_toast_message)
        assertEquals(app.getString(com.obvovan.base.R.string.network_error), toast.text)
        assertTrue(followed())
    }

    @Test
    fun failedLoadShowsTheErrorAndRetryReloads() {
        val port = server!!.port()
        // The server is stopped before the tab opens, so the first load fails and shows the retry
        // button with no blocks.
        server!!.stop()
        val home = openHome()
        waitFor { home.requireView().findViewById<View>(com.obvovan.base.R.id.common_btn_retry) != null }
        assertEquals(0, home.blocks().childCount)

        // Restarting on the same port reuses the URLs already set, so retry can reach the server
        // and the error view is removed.
        startServer(port)
        home.requireView().findViewById<View>(com.obvovan.base.R.id.common_btn_retry).performClick()
        waitFor { home.blocks().childCount == 3 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, home.requireView().findViewById<View>(com.obvovan.base.R.id.common_btn_retry))
    }

    @Test
    fun aRecycledBannerOpensOnlyItsOwnVideo() {
        val adapter = HomeBannerAdapter(emptyList())
        val holder = adapter.onCreateHolder(FrameLayout(app), 0)
        fun bind(link: String) =
            adapter.onBindView(holder, BannerItem(null, null, link, null, null, null, null, null, null, null), 0, 1)
        // A "video:5" link opens series 5. The web address and the link with no colon, bound to
        // the same holder afterwards, must start nothing, so no earlier target survives the
        // rebind.
        bind("video:5")
        holder.imageView.performClick()
        assertEquals(5, nextPlayerIntent().getIntExtra("player_video_id", 0))
        // a web address, then a link without a colon, bound to the same holder: no crash, no video
        for (link in listOf("https://app.example/page", "none")) {
            bind(link)
            holder.imageView.performClick()
            assertEquals(null, shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun bannerButtonsWithAnEmptyBannerListCrashNothing() {
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Answers every path with a success body whose banner list is empty; only the primary
            // URL is redirected, so the backup stays on the stub from setUp.
            createContext("/") {
                val body = """{"code":"1","msg":"ok","data":{"banner":[]}}""".toByteArray()
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.use { out -> out.write(body) }
            }
            start()
        }
        System.setProperty(RpcServerInit.BASE_URL_SETTING, "http://127.0.0.1:${empty.address.port}/")
        RpcServerInit.init(app)
        val home = openHome()
        waitFor { home.requireView().findViewById<Banner<*, *>>(R.id.banner).adapter != null }
        home.requireView().findViewById<View>(R.id.tvBannerWatch).performClick()
        // With no banners, watching still starts the player with id 0, and the follow tap must not
        // throw.
        assertEquals(0, nextPlayerIntent().getIntExtra("player_video_id", -1))
        home.requireView().findViewById<View>(R.id.tvBannerZz).performClick()
        empty.stop(0)
    }
}
