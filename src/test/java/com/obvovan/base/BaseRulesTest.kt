/*
 * Checks app-wide behaviour of the base module inside the Robolectric-run application: startup
 * state, preference defaults and writes, mapping of failures into ResultState, the switch to the
 * backup server, intent and loading-dialog handling in the base activity, and the number, click
 * and date helpers. Network tests must set the RpcServerInit URL properties before calling init,
 * because init builds the clients from them. tearDown stops whichever local servers a test started
 * and clears those properties, so later tests start from the defaults. Asynchronous results are
 * awaited by idling the main looper between short real sleeps until a condition holds or ten
 * seconds pass.
 */
package com.obvovan.base

import android.os.Looper
import com.obvovan.base.base.UserData
import com.obvovan.base.base.UserInfoEntity
import com.bratetec.module_welfare.PartTests
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.preference.SearchPreferences
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.AppException
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.profile.profile.ui.ProfileFragment
import com.quanerex.main.App
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.quanerex.main.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import java.net.InetSocketAddress
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import com.obvovan.base.billing.VipBean
import com.obvovan.base.rpc.paresException
import com.obvovan.base.utils.MyClickUtils
import com.obvovan.base.utils.NumberUtils
import com.obvovan.base.utils.TimeformatUtils
import java.util.TimeZone
import android.content.Intent
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.detail.databinding.PopHomeSaveLoadingBinding
import org.robolectric.Robolectric

/** A bare screen on the base classes that keeps the series its initIntent reads. */
class IntentScreen : BaseViewBindingActivity<PopHomeSaveLoadingBinding>(PopHomeSaveLoadingBinding::inflate) {
    /**
     * Holds the last player_video_id that initIntent read, or 0 when the extra is absent; a test
     * reads it after creation and again after a new intent.
     */
    var series = 0
    override fun initIntent() { series = intent.getIntExtra("player_video_id", 0) }
}

@RunWith(AppTestRunner::class)
class BaseRulesTest {
    /**
     * Both servers are nullable so tearDown stops only the ones the current test created.
     */
    private var server: BackendServer? = null
    private var forbidden: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop()
        // A raw HttpServer is stopped with a zero delay, so open exchanges are not waited for.
        forbidden?.stop(0)
        System.clearProperty(RpcServerInit.BASE_URL_SETTING)
        System.clearProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING)
    }

    @Test
    fun appStartsWithDeviceUuidAndClients() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(AppConfig.uuid.isNotEmpty())
        assertTrue(RpcServerInit.getClientPlanA() != null && RpcServerInit.getClientPlanB() != null)
        assertTrue(ARouter.getInstance().build("/user/me").navigation() is ProfileFragment)
    }

    @Test
    fun preferencesKeepTheirDefaultsAndValues() {
        // Expected defaults on a fresh app: the install flag is the string "0", the target flag is
        // on, there is no stored user and the user is not VIP.
        assertEquals("0", UserPreferences.isInstallReported)
        assertTrue(AppConfig.isOpenTarget)
        assertNull(UserPreferences.getUserInfo())
        assertFalse(UserPreferences.userIsVip)

        UserPreferences.isInstallReported = "1"
        UserPreferences.setIsvip(1)
        UserPreferences.setAutoBuyNextEpisode(true)
        UserPreferences.updateUserInfo(UserInfoEntity(UserData(id = 7, money = "70.0")))
        // Passing null after a real user must leave the stored user in place, which the money
        // check below relies on.
        UserPreferences.updateUserInfo(null)
        assertEquals("1", UserPreferences.isInstallReported)
        assertTrue(UserPreferences.getUserIsVip())
        assertTrue(UserPreferences.autoBuyNextEpisode)
        assertEquals("70.0", UserPreferences.userInfo?.userinfo?.money)

        // Inserting "a" a second time must not add a duplicate entry; the test expects exactly "a"
        // then "b".
        SearchPreferences.insertSearchHistory("a")
        SearchPreferences.insertSearchHistory("b")
        SearchPreferences.insertSearchHistory("a")
        assertEquals(listOf("a", "b"), SearchPreferences.searchList)
        SearchPreferences.searchHistoryJson = ""
        assertTrue(SearchPreferences.searchList.isEmpty())
    }

    @Test
    fun failedCallBecomesErrorState() {
        val state = MutableLiveData<ResultState<String>>()
        // The Error state is delivered through the main looper, so the looper is idled before
        // value is read; the IOException message becomes displayMessage.
        state.paresException(java.io.IOException("offline"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("offline", ((state.value as ResultState.Error).error as AppException).displayMessage)
        // A null throwable still produces an Error state, with a null displayMessage.
        state.paresException(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull((state.value as ResultState.Error).error.displayMessage)
    }

    @Test
    fun loginRetriesOnTheBackupServerAfter403() {
        server = BackendServer.start(0)
        // Primary server that answers every path with 403 and no body (length -1), so each call
        // reaches the fallback.
        forbidden = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(403, -1); it.close() }
            start()
        }
        System.setProperty(RpcServerInit.BASE_URL_SETTING, "http://127.0.0.1:${forbidden!!.address.port}/")
        System.setProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING, server!!.baseUrl())
        RpcServerInit.init(RuntimeEnvironment.getApplication())

        // No callback is passed, so the outcome is read from the stored user once the backup
        // server has answered.
        CommonRequestUtils.getUserInfoData()
        val deadline = System.currentTimeMillis() + 10_000
        while (UserPreferences.getUserInfo() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(AppConfig.isPlanB)
        assertTrue((UserPreferences.getUserInfo()?.userinfo?.id ?: 0) > 0)
    }

    @Test
    fun loginAndOpenMessageGiveUpAfterOneBackupTry() {
        // forbidBoth supplies a 403 server for both URLs and a counter of the requests it
        // receives.
        val (server403, requests) = PartTests.forbidBoth()
        forbidden = server403

        // The "none" sentinel tells a callback that has not run apart from one that delivered
        // null.
        var user: Any? = "none"
        var opened: Boolean? = null
        CommonRequestUtils.getUserInfoData { user = it }
        CommonRequestUtils.doOpenMsg { opened = it }
        val deadline = System.currentTimeMillis() + 10_000
        // Four requests are expected: each of the two calls tries the primary once and the backup
        // once.
        while ((user == "none" || opened == null || requests.get() < 4) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // About half a second of extra looper work lets any further retry arrive, so the exact
        // count of 4 shows there was no third attempt.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(user)
        assertEquals(false, opened)
        assertEquals(4, requests.get())
    }

    @Test
    fun aNewIntentReachesInitIntent() {
        val screen = Robolectric.buildActivity(IntentScreen::class.java, Intent().putExtra("player_video_id", 4)).setup()
        assertEquals(4, screen.get().series)
        // newIntent delivers onNewIntent; the new value 7 shows the base class passes the fresh
        // intent to initIntent again.
        screen.newIntent(Intent().putExtra("player_video_id", 7))
        assertEquals(7, screen.get().series)
    }

    @Test
    fun aSecondLoadingDialogReplacesTheFirst() {
        val screen = Robolectric.buildActivity(IntentScreen::class.java).setup().get()
        screen.showDialog()
        val first = screen.loadingDialog!!
        // The first dialog must not stay on screen once dismissDialog runs on the dialog that
        // replaced it.
        screen.showDialog()
        screen.dismissDialog()
        assertFalse(first.isShowing)
        assertFalse(screen.loadingDialog!!.isShowing)
    }

    @Test
    fun priceTimesCountIsExact() {
        assertEquals(70, NumberUtils.multiply("70.0", "1").toInt())
        assertEquals(210, NumberUtils.multiply("70.0", "3").toInt())
        assertEquals(0, NumberUtils.multiply(null, "3").toInt())
    }

    @Test
    fun secondTapWithinTheIntervalIsFast() {
        // Robolectric's SystemClock.sleep moves the shadow clock. For key 1, each call records its
        // time: 100 ms falls within 300, and 400 ms does not.
        assertFalse(MyClickUtils.isFastDoubleClick(1, 300))
        SystemClock.sleep(100)
        assertTrue(MyClickUtils.isFastDoubleClick(1, 300))
        SystemClock.sleep(400)
        assertFalse(MyClickUtils.isFastDoubleClick(1, 300))
        // For key 2, the call that returns true does not reset the stored time. The third call
        // comes 400 ms after the first, which exceeds 300, so it is false even though it comes
        // only 200 ms after the second.
        assertFalse(MyClickUtils.isFastDoubleClickWithoutTimeRecord(2, 300))
        SystemClock.sleep(200)
        assertTrue(MyClickUtils.isFastDoubleClickWithoutTimeRecord(2, 300))
        SystemClock.sleep(200)
        assertFalse(MyClickUtils.isFastDoubleClickWithoutTimeRecord(2, 300))
    }

    @Test
    fun vipEndsOnePeriodAfterThePurchase() {
        // UTC is the default zone here so that the formatted day does not shift with the local
        // offset.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val goods = listOf(VipBean("vip_week", "$2.99", "週會員"), VipBean("vip_month", "$7.99", "月會員"),
            VipBean("vip_forever", "$39.99", "永久會員", "isVip"))
        val bought = 1_700_000_000_000L // 2023-11-14 UTC
        assertEquals("2023-11-21", TimeformatUtils.getVipDate("vip_week", goods, bought))
        assertEquals("2023-12-14", TimeformatUtils.getVipDate1("vip_month", goods, bought))
        // The lifetime product and an id not in the goods list both give an empty string instead
        // of a date.
        assertEquals("", TimeformatUtils.getVipDate("vip_forever", goods, bought))
        assertEquals("", TimeformatUtils.getVipDate("unknown", goods, bought))
    }
}
