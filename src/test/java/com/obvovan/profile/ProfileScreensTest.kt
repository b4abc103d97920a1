/*
 * Robolectric tests that open each profile screen through its ARouter route and check what it
 * shows and starts, against a BackendServer that setUp starts fresh for every test with no user
 * signed in. Tests that need a user call login() first, and seed server-side records with call()
 * before opening a screen. Network replies arrive off the test thread, so every check on async
 * results goes through waitFor, which keeps advancing the main looper until a condition holds.
 * Activities started by clicks are only recorded by Robolectric: started() pops the next recorded
 * intent and open()/start() build the activity named in it.
 */
package com.obvovan.profile

import com.bratetec.module_welfare.PartTests
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter4.BaseQuickAdapter
import com.android.billingclient.api.Purchase
import com.obvovan.base.base.UserData
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.frag.NetErrorAcFragment
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.profile.follow.ShowFollowActivity
import com.obvovan.profile.follow.ShowFollowModel
import com.obvovan.profile.history.ShowHistoryActivity
import com.obvovan.profile.profile.CommentH5Activity
import com.obvovan.profile.profile.MyWebViewClient
import com.obvovan.profile.profile.ui.AboutActivity
import com.obvovan.profile.profile.ui.FeedbackActivity
import com.obvovan.profile.profile.ui.ProfileFragment
import com.obvovan.profile.model.ProfileViewModel
import com.obvovan.profile.model.RechargeViewModel
import com.obvovan.profile.recharge.DetailViewModel
import com.obvovan.profile.recharge.RechargeActivity
import com.obvovan.profile.recharge.VipOpenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.quanerex.main.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.net.URL
import java.time.Duration

/** Each screen of the profile part, opened from its ARouter path against the server replacement. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")   // tall enough for every row to be laid out
class ProfileScreensTest {
    /**
     * Reassigned in every setUp; some tests stop it midway to make the screens see a dead backend,
     * and tearDown still hands it to PartTests.stopServer.
     */
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The double non-null assertion throws until login() has stored a user, so only tests that
     * call login() use it.
     */
    private val uid get() = UserPreferences.getUserInfo()!!.userinfo!!.id

    @Before
    fun setUp() {
        // No user is stored at start, so screens that read the user must come after login().
        server = PartTests.startServer(login = false)
    }

    @After
    fun tearDown() = PartTests.stopServer(server)

    /**
     * Checks the condition before idling, so a condition that already holds returns at once.
     * Otherwise each pass runs main-looper tasks due within 20 ms of Robolectric time and sleeps
     * 10 ms of real time so network threads can post their results. After 10 s of real time, check
     * throws IllegalStateException with the given label.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * The callback is empty; the wait relies on the request writing the reply into
     * UserPreferences.
     */
    private fun login() {
        CommonRequestUtils.getUserInfoData { }
        waitFor("login") { UserPreferences.getUserInfo() != null }
    }

    /**
     * Blocking GET on the test thread that returns the response body. Paths have no leading slash
     * and are appended directly to baseUrl(). Used both to seed records and to read server lists
     * back.
     */
    private fun call(path: String) = URL(server.baseUrl() + path).readText()

    /**
     * Expected texts come from resources, so assertions follow the resource strings rather than
     * literals.
     */
    private fun s(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Reads only the most recent toast's custom message view and gives null if there is no toast
     * or the view lacks that id.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.obvovan.base.R.id.tv_toast_message)?.text?.toString()

    /** Navigates like the app does and starts the activity that ARouter asked for. */
    private fun open(postcard: Postcard): Activity {
        // With the application as context, ARouter starts the activity; Robolectric records the
        // intent instead of launching it, and start() builds it from that intent.
        postcard.navigation(app)
        return start(shadowOf(app).nextStartedActivity)
    }

    private fun open(path: String) = open(ARouter.getInstance().build(path))

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Each call consumes one recorded intent, so checks must follow the same order as the clicks
     * that started them.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * The adapter may be a ConcatAdapter, whose first child is taken as the BaseQuickAdapter;
     * otherwise the adapter itself is cast. It waits until the item count is exactly n and the
     * last row has a view holder, for example n = 3 needs 3 items and a laid-out holder at
     * position 2. For n = 0 only the count is checked. The returned item views are in adapter
     * order.
     */
    private fun rows(rv: RecyclerView, n: Int): List<View> {
        val adapter = ((rv.adapter as? ConcatAdapter)?.adapters?.first() ?: rv.adapter) as BaseQuickAdapter<*, *>
        waitFor("$n rows") { adapter.items.size == n && (n == 0 || rv.findViewHolderForAdapterPosition(n - 1) != null) }
        return (0 until n).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Only the product id differs between tests; the state is 0 and the purchase is
     * unacknowledged, with a fixed token and signature.
     */
    private fun playPurchase(productId: String) = Purchase("""{"orderId":"GPA.1","packageName":"p","productId":"$productId",
        "purchaseTime":1,"purchaseState":0,"purchaseToken":"t","acknowledged":false}""", "sig")

    @Test
    fun profileTabShowsUserAndOpensItsScreens() {
        login()
        // Without a context, navigation() on a fragment route returns the fragment instance
        // instead of starting anything.
        val fragment = ARouter.getInstance().build("/user/me").navigation() as ProfileFragment
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView() works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        // The user id comes from the server's user-info reply, which login() has already stored.
        waitFor("user shown") { text(root, R.id.userName) == "ID:10001" }
        assertEquals(s(R.string.gold_coin_des, "0"), text(root.findViewById(R.id.goldCoinView), R.id.des))
        val vip = root.findViewById<View>(R.id.vipView)
        waitFor("VIP card") { text(vip, R.id.name) == s(R.string.vip_content) }
        assertEquals(View.GONE, root.findViewById<View>(R.id.icVip).visibility)

        // With no earlier setting, one tap turns auto-buy on.
        root.findViewById<View>(R.id.llAutoBuy).performClick()
        assertTrue(UserPreferences.getAutoBuyNextEpisode())
        val targets = mapOf(R.id.llTrack to ShowFollowActivity::class, R.id.llWatchHistory to ShowHistoryActivity::class,
            R.id.goldCoinView to RechargeActivity::class, R.id.vipView to VipOpenActivity::class)
        // Each click should start exactly one activity, and started() pops it, so every pair
        // checks its own click.
        for ((id, cls) in targets) {
            root.findViewById<View>(id).performClick()
            assertEquals(cls.java.name, started().component!!.className)
        }
        val actions = root.findViewById<android.view.ViewGroup>(R.id.itemActionContainer)
        // Menu rows are keyed by their left title; getValue throws if a row with that title is
        // absent.
        val rowsByTitle = (0 until actions.childCount).map { actions.getChildAt(it) }.associateBy { text(it, R.id.leftTx) }
        rowsByTitle.getValue(s(R.string.title_menu_help)).performClick()
        assertEquals(FeedbackActivity::class.java.name, started().component!!.className)
        rowsByTitle.getValue(s(R.string.title_menu_about)).performClick()
        assertEquals(AboutActivity::class.java.name, started().component!!.className)
        rowsByTitle.getValue(s(R.string.title_menu_clean_cache)).performClick()
        waitFor("toast") { toast() == s(R.string.clean_success) }
        rowsByTitle.getValue(s(R.string.title_menu_share)).performClick()
        // Share starts a chooser; the wrapped send intent's text must end with the app's package
        // name.
        assertTrue(started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.packageName))
    }

    @Test
    fun permanentVipTakesPrecedenceOnTheVipCard() {
        // With the server stopped, no login reply can overwrite the user written below.
        server.stop()   // no login reply replaces the stored user
        // isPermanent = 2 is the permanent-VIP case this test checks, and money "12.7" is the
        // stored balance.
        UserPreferences.updateUserInfo(UserInfoEntity(UserData(id = 5, money = "12.7", isPermanent = 2)))
        val fragment = ProfileFragment()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        assertEquals(s(R.string.permanentVip), text(root.findViewById(R.id.vipView), R.id.des))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.icVip).visibility)
        assertTrue(UserPreferences.getUserIsVip())
        // "12.7" is shown as "12", so the fraction is dropped, not rounded up to 13.
        assertEquals(s(R.string.gold_coin_des, "12"), text(root.findViewById(R.id.goldCoinView), R.id.des))
    }

    @Test
    fun historyListsWatchedSeriesAndClearsAll() {
        login()
        // Two watch records with different mid values make the history list two rows long.
        call("api/video/bfjl?uid=$uid&mid=1002")
        call("api/video/bfjl?uid=$uid&mid=2003")
        val activity = open("/user/history")
        val list = activity.findViewById<RecyclerView>(R.id.history_list)
        val shown = rows(list, 2)
        assertEquals("重生之錦繡山河", text(shown[0], R.id.history_item_text))
        assertEquals("看到第3集", text(shown[0], R.id.history_label_watched))
        assertEquals(s(R.string.title_menu_history), activity.findViewById<TextView>(R.id.tvTitle).text.toString())

        val header = activity.findViewById<View>(R.id.clHeadAnim)
        // The first header tap enters edit mode and shows "clear all"; the second tap asks for
        // confirmation in a dialog.
        header.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvClearAll).visibility)
        header.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals("确认要删除全部觀看記錄吗？", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // tvTrack is the dialog's confirm button here; confirming deletes every record on the
        // server.
        dialog.findViewById<View>(R.id.tvTrack).performClick()
        waitFor("deleted") { toast() == s(R.string.str_delete_suc) }
        rows(list, 0)
        // With no rows left, the header can no longer be tapped, and the server's log is empty
        // too.
        assertFalse(header.isEnabled)
        assertTrue(call("api/video/videolog?uid=$uid").contains("\"rows\":[]"))
    }

    @Test
    fun followAndHistoryKeepOneListWhenRecreated() {
        login()
        for (path in listOf("/user/follow", "/user/history")) {
            ARouter.getInstance().build(path).navigation(app)
            val intent = started()
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup()
            val activity = controller.recreate().get()
            val fragments = activity.supportFragmentManager.fragments.filter { it.id == R.id.history_container }
            // The activity must not add a second list fragment on top of the restored one.
            assertEquals(1, fragments.size)
            // touches go to the list that is shown
            if (activity is ShowHistoryActivity) assertSame(fragments[0], activity.historyFragment)
        }
    }

    @Test
    fun everyRequestOfThisPartGivesUpAfterOneBackupTry() {
        // The pair is the server all requests are pointed at and its hit counter.
        val (forbidden, hits) = PartTests.forbidBoth()
        var deleted: Boolean? = null
        // Five requests follow: this delete, gold query, two Google pay orders and the recharge
        // detail load. Each must hit the server twice, once plus one backup try, so 10 hits.
        ShowFollowModel(app).doDeleteFollow("1") { deleted = it }
        val profile = ProfileViewModel(app)
        profile.getGoldUnReceive()
        profile.payGoogle("1")
        val recharge = RechargeViewModel(app)
        recharge.payGoogle("1")
        val detail = DetailViewModel(app)
        detail.loadRechargeDetail()
        waitFor("both tries of 5 requests") { hits.get() >= 10 && deleted != null }
        // Waiting another second, while the looper keeps running, gives any extra retry time to
        // show up in the count before it is checked for exactly 10.
        val settle = System.currentTimeMillis() + 1000
        waitFor("settled") { System.currentTimeMillis() > settle }
        forbidden.stop(0)
        assertEquals(10, hits.get())
        // The delete callback must report failure, and each LiveData tied to a request must end in
        // Error.
        assertEquals(false, deleted)
        for (state in listOf(profile.order, recharge.order, detail.rechargeRsLD))
            assertTrue(state.value is ResultState.Error)
    }

    @Test
    fun historyShowsEmptyAndErrorStates() {
        login()
        val activity = open("/user/history") as FragmentActivity
        val list = activity.findViewById<RecyclerView>(R.id.history_list)
        // No records were seeded, so the list shows its empty view instead of rows.
        waitFor("empty view") { list.findViewById<TextView>(R.id.empty_tv)?.text == s(R.string.str_no_history) }

        server.stop()
        // Opened again after the server stopped, the history fragment puts a NetErrorAcFragment
        // into its child container.
        val offline = open("/user/history") as FragmentActivity
        val fragment = offline.supportFragmentManager.findFragmentById(R.id.history_container)!!
        waitFor("error view") { fragment.childFragmentManager.findFragmentById(R.id.commten) is NetErrorAcFragment }
    }

    @Test
    fun followListDeletesPickedAndAllRows() {
        login()
        // Three followed videos, vid 1 to 3, seed a three-row list.
        for (vid in 1..3) call("api/user/videorecord?uid=$uid&vid=$vid")
        val activity = open("/user/follow")
        val list = activity.findViewById<RecyclerView>(R.id.history_list)
        val title = activity.findViewById<TextView>(R.id.tvTitle)
        val edit = activity.findViewById<TextView>(R.id.tvEdit)
        assertEquals("閃婚後我成了豪門主母", text(rows(list, 3)[0], R.id.history_item_text))
        assertTrue(edit.isEnabled)

        edit.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llEdit).visibility)
        // In edit mode a row tap toggles its selection, and the title counts the picked rows.
        rows(list, 3)[1].performClick()
        assertEquals(s(R.string.str_choose_item, 1), title.text.toString())
        activity.findViewById<View>(R.id.ivDelete).performClick()   // a partial pick is deleted without asking
        waitFor("one deleted") { toast() == s(R.string.str_delete_suc) }
        rows(list, 2)
        // After the delete, edit mode ends and the title goes back to the list name.
        assertEquals(s(R.string.str_my_track), title.text.toString())

        edit.performClick()
        activity.findViewById<View>(R.id.ivAllChoose).performClick()
        assertEquals(s(R.string.str_choose_item, 2), title.text.toString())
        activity.findViewById<View>(R.id.ivDelete).performClick()
        // Deleting every row asks first, unlike the partial delete above.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvTrack).performClick()
        rows(list, 0)
        // An empty list disables the edit button, and the server's record list is empty too.
        assertFalse(edit.isEnabled)
        assertTrue(call("api/video/recordlist?uid=$uid").contains("\"rows\":[]"))
    }

    @Test
    fun rechargeEndsUnpaidAndKeepsTheBalance() {
        login()
        val activity = open("/user/recharge")
        val money = activity.findViewById<TextView>(R.id.tvMoney)
        assertEquals(s(R.string.str_mywallet_gold, "0"), money.text.toString())
        val goods = rows(activity.findViewById(R.id.rvRecharge), 3)
        assertEquals("100金幣", text(goods[0], R.id.textView2))
        // The only pay type is preselected.
        assertTrue(rows(activity.findViewById(R.id.rvPayType), 1)[0].findViewById<View>(R.id.ivChoose).isSelected)

        goods[1].performClick()
        activity.findViewById<View>(R.id.tvPay).performClick()
        // Billing is unavailable under Robolectric, so paying only shows the error toast.
        waitFor("billing unavailable") { toast() == s(R.string.google_error) }

        // Should Play report a purchase for the open order, the server refuses to verify it: nothing is credited.
        ApplicationContext.billingClientLifecycle.purchaseUpdateEvent.value = listOf(playPurchase("gold_550"))
        waitFor("refused") { toast() == "Google Play 購買驗證不可用，訂單未入帳" }
        assertEquals(s(R.string.str_mywallet_gold, "0"), money.text.toString())
        // Both the shown balance and the stored money stay at zero.
        assertEquals("0.0", UserPreferences.getUserInfo()!!.userinfo!!.money)
    }

    @Test
    fun vipOpenShowsGoodsLinksAndARefusedPurchaseGrantsNothing() {
        login()
        val activity = open("/user/vipOpen")
        val goods = rows(activity.findViewById(R.id.rvRecharge), 3)
        assertEquals("週會員", text(goods[0], R.id.textView))
        val label = activity.findViewById<TextView>(R.id.tv_Vip)
        waitFor("VIP label") { label.text == s(R.string.str_vip_not_open) }

        activity.findViewById<View>(R.id.tvAgreement).performClick()
        val web = started()
        assertEquals(CommentH5Activity::class.java.name, web.component!!.className)
        assertEquals(s(R.string.str_user_agreement), web.getStringExtra("title"))

        // The first pay tap uses the default choice and fails because billing is unavailable.
        activity.findViewById<View>(R.id.tvPay).performClick()
        waitFor("billing unavailable") { toast() == s(R.string.google_error) }
        goods[2].performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // past the pay button's debounce
        activity.findViewById<View>(R.id.tvPay).performClick()
        // ViewModelProvider on the activity returns the activity's own RechargeViewModel, so this
        // LiveData is the one the pay tap updates.
        val order = ViewModelProvider(activity as FragmentActivity)[RechargeViewModel::class.java].order
        // The server accepts the order itself; only the later verification of the Play purchase is
        // refused.
        waitFor("order") { order.value is ResultState.Success }
        // A permanent VIP purchase reported by Play is refused by the server: nothing is granted.
        ApplicationContext.billingClientLifecycle.purchaseUpdateEvent.value = listOf(playPurchase("vip_forever"))
        waitFor("refused") { toast() == "Google Play 購買驗證不可用，訂單未入帳" }
        assertFalse(UserPreferences.getUserIsVip())
        assertEquals(0, UserPreferences.getUserInfo()!!.userinfo!!.isPermanent)
        // Stored VIP state, the permanent flag and the label all stay unchanged.
        assertEquals(s(R.string.str_vip_not_open), label.text.toString())
    }

    @Test
    fun profileOrdersARecoveredVipPurchaseAtItsPrice() {
        login()
        // Clearing the cached goods lets the wait below notice when the fragment has loaded them
        // again.
        AppConfig.ordergoods = null
        val fragment = ARouter.getInstance().build("/user/me").navigation() as ProfileFragment
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor("goods") { AppConfig.ordergoods != null }
        ApplicationContext.billingClientLifecycle.purchaseUpdateEvent.value = listOf(playPurchase("vip_month"))
        // The order request is found in the logs: a paygoogle call whose total parameter is the
        // URL-encoded price, with %24 encoding "$".
        waitFor("order") { ShadowLog.getLogs().any { "paygoogle?" in it.msg && "total=%247.99" in it.msg } }
    }

    @Test
    fun moneyDetailListsRechargeRecords() {
        login()
        // Seeds one type 1 gold change, which the money-detail list shows as a sign-in credit.
        call("api/user/goldchange?uid=$uid&type=1&id=1")
        // detailType 0 selects the money detail, and 1 selects the VIP detail below.
        val activity = open(ARouter.getInstance().build("/user/rechargeDetail").withInt("detailType", 0))
        assertEquals(s(R.string.title_money_detail), activity.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).text.toString())
        val row = rows(activity.findViewById(R.id.rvMoneyDetail), 1)[0]
        assertEquals("簽到第1天", text(row, R.id.tvDes))
        // A credited amount is shown with a leading "+".
        assertTrue(text(row, R.id.tvMoney).startsWith("+"))
    }

    @Test
    fun moneyDetailVipRowsEmptyAndOfflineRetry() {
        login()
        val activity = open(ARouter.getInstance().build("/user/rechargeDetail").withInt("detailType", 1)) as FragmentActivity
        assertEquals(s(R.string.title_vip_detail), activity.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rvMoneyDetail)
        waitFor("empty view") { list.findViewById<TextView>(R.id.empty_tv)?.text == s(R.string.str_no_detail) }

        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The current network info is kept so it can be restored for the second retry.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        // A new instance of the same activity with the same intent starts while offline.
        val controller = Robolectric.buildActivity(activity.javaClass, activity.intent).setup()
        val offline = controller.get()
        // Queried again on each call, because retry removes the fragment once the network is back.
        val error = { offline.supportFragmentManager.findFragmentById(R.id.error) as? NetErrorAcFragment }
        waitFor("error view") { error()?.view != null }
        // With no active network, retry leaves the error fragment in place.
        error()!!.requireView().findViewById<View>(com.obvovan.base.R.id.common_btn_retry).performClick()
        assertTrue(error() != null)   // still offline: the error view stays
        connectivity.setActiveNetworkInfo(network)
        error()!!.requireView().findViewById<View>(com.obvovan.base.R.id.common_btn_retry).performClick()
        waitFor("error removed") { error() == null }
    }

    @Test
    fun feedbackWritesAMailToSupport() {
        val activity = open("/user/myFeedback")
        assertEquals(s(R.string.title_feedback), activity.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).text.toString())
        assertEquals("support@mail.example", activity.findViewById<TextView>(R.id.tvEmail).text.toString())
        activity.findViewById<View>(R.id.rlEmail).performClick()
        val mail = started()
        assertEquals(Intent.ACTION_VIEW, mail.action)
        // The mailto URI carries empty subject and body parameters.
        assertEquals("mailto:support@mail.example?subject=&body=", mail.dataString)
        // with no mail app on the device the tap does nothing instead of crashing the screen
        shadowOf(app).checkActivities(true)
        activity.findViewById<View>(R.id.rlEmail).performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aboutShowsVersionAndPolicyLinks() {
        val activity = open("/user/about")
        // The shown version comes from the app's version name.
        assertEquals("1.0.0", activity.findViewById<TextView>(R.id.tvVersionName).text.toString())
        activity.findViewById<View>(R.id.tvPrivacy).performClick()
        val web = started()
        assertEquals(CommentH5Activity::class.java.name, web.component!!.className)
        assertEquals(s(R.string.str_privacy_policy), web.getStringExtra("title"))
        assertEquals("https://policies.example/privacy", web.getStringExtra("url"))
    }

    @Test
    fun webPageLoadsItsUrlUnderItsTitle() {
        val activity = open(ARouter.getInstance().build("/user/commentWebView")
            .withString("title", "Terms").withString("url", "https://policies.example/agreement/"))
        assertEquals("Terms", activity.findViewById<TextView>(com.obvovan.base.R.id.tvTitle).text.toString())
        val web = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://policies.example/agreement/", shadowOf(web).lastLoadedUrl)
        // The page gets JavaScript and DOM storage, with zoom turned off.
        assertTrue(web.settings.javaScriptEnabled && web.settings.domStorageEnabled && !web.settings.supportZoom())
        assertTrue(web.webViewClient is MyWebViewClient)
        // The back arrow finishes the activity.
        activity.findViewById<View>(com.obvovan.base.R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
    }
}
