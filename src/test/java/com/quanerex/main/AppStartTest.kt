/*
 * Tests app start-up: the splash screen leading to MainActivity, the four tabs and the exit
 * dialog, the notification permission request, targetActivity and app-link routing, and the splash
 * fallback. started() drains Robolectric's record of started intents, so each call returns only
 * what was started since the last one. Tests that need the network start a BackendServer and set
 * RpcServerInit's base URL property before calling init; tearDown stops the server only if one was
 * started. The splash is registered with and unregistered from EventBus by hand, so it does not
 * stay registered into the next test.
 */
package com.quanerex.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.bratetec.module_welfare.PartTests
import com.bratetec.module_welfare.WelfareFragment
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.fs.libapplovin.ApplovinUtils
import com.google.android.material.tabs.TabLayout
import com.obvovan.base.bean.HomeTabIndex
import com.obvovan.base.config.AppConfig
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.profile.recharge.RechargeActivity
import com.obvovan.profile.recharge.VipOpenActivity
import com.quanerex.main.ui.MainActivity
import com.quanerex.main.ui.SplashActivity
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubserver.BackendServer
import androidx.viewpager2.widget.ViewPager2

@RunWith(AppTestRunner::class)
class AppStartTest {
    /**
     * A getter, so each access reads the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.let { PartTests.stopServer(it) }
    }

    /**
     * Builds MainActivity and runs it to resumed; by default it uses a plain intent with no target
     * extra.
     */
    private fun startMain(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** The activities started since the last call, by class name. */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    @Test
    fun splashLogsInPlaysTheAdThenOpensMainWithTheTarget() {
        server = BackendServer.start(0)
        // The property is set before init, so the client that init builds points at the local
        // server.
        System.setProperty(RpcServerInit.BASE_URL_SETTING, server!!.baseUrl())
        RpcServerInit.init(app)
        // Debug logging with APP_EVENTS lets the Facebook SDK log its events, which ShadowLog
        // captures for the fb_auto_published check.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(app, SplashActivity::class.java).putExtra("targetActivity", "vipOpen")).setup().get()
        assertEquals("1", UserPreferences.isInstallReported)
        assertTrue(BasePopupSDK.getApplication() is App)
        assertTrue(ShadowLog.getLogs().any { "fb_auto_published" in it.msg })
        var main: Intent? = null
        // The MainActivity intent may be drained in an earlier round than the one in which user
        // info arrives. The ?: main keeps an intent found earlier from being lost to a later empty
        // drain.
        PartTests.waitFor(advanceMs = 500) {
            main = started().firstOrNull { it.component?.className == MainActivity::class.java.name } ?: main
            main != null && UserPreferences.getUserInfo() != null
        }
        assertEquals("vipOpen", main!!.getStringExtra("targetActivity"))
        // Unregisters the splash so it does not keep receiving EventBus events after the test.
        EventBus.getDefault().unregister(splash)
    }

    @Test
    fun mainShowsTheFourTabsAndBackAsksBeforeLeaving() {
        // The splash is registered on EventBus so the test can see that leaving main also finishes
        // it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        EventBus.getDefault().register(splash)
        val main = startMain()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(4, tabs.tabCount)
        (tabs.getTabAt(1)!!.view as View).performClick()
        assertEquals(1, pager.currentItem)
        // Posting HomeTabIndex(3) must switch the pager to page 3.
        EventBus.getDefault().post(HomeTabIndex(3))
        assertEquals(3, pager.currentItem)

        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        val box = dialog.findViewById<View>(R.id.llContent).parent as View
        // The dialog box is expected to be 280 dp wide, converted by display density: 560 px at
        // density 2.0. toInt truncates any fraction.
        assertEquals((280 * app.resources.displayMetrics.density).toInt(), box.width)
        // The right button must keep the app open and move to page 2, where WelfareFragment's back
        // button is hidden. The left button, after a second back press, must finish both main and
        // the splash.
        dialog.findViewById<View>(R.id.tv_gold_coin_right).performClick()
        assertEquals(2, pager.currentItem)
        assertFalse(main.supportFragmentManager.fragments.first { it is WelfareFragment }.requireView().findViewById<View>(R.id.ivBack).isShown)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        dialog.findViewById<View>(R.id.tv_gold_coin_left).performClick()
        assertTrue(main.isFinishing)
        assertTrue(splash.isFinishing)
        EventBus.getDefault().unregister(splash)
    }

    @Test
    fun notificationDialogAsksForThePermission() {
        val main = startMain()
        // The latest dialog after start is the notification prompt; tvOpen must request
        // POST_NOTIFICATIONS with request code 10010.
        ShadowDialog.getLatestDialog().findViewById<View>(com.obvovan.base.R.id.tvOpen).performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(10010, request.requestCode)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
    }

    @Test
    fun targetsOpenRechargeAndVipOnStartAndOnANewIntent() {
        // The recharge target is acted on at creation. Then a second MainActivity receives vipOpen
        // through newIntent, which must open VipOpenActivity.
        startMain(Intent(app, MainActivity::class.java).putExtra("targetActivity", "recharge"))
        assertTrue(started().any { it.component?.className == RechargeActivity::class.java.name })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Drains the intents started during setup, so the next check sees only what newIntent
        // caused.
        started()
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("targetActivity", "vipOpen"))
        assertTrue(started().any { it.component?.className == VipOpenActivity::class.java.name })
    }

    @Test
    fun targetAndAppLinkOpenThePlayer() {
        // videoPlay:long:42 must open the player with id 42 and the long-video flag set.
        startMain(Intent(app, MainActivity::class.java).putExtra("targetActivity", "videoPlay:long:42"))
        val play = started().first { it.hasExtra("player_video_id") }
        assertEquals(42, play.getIntExtra("player_video_id", 0))
        // Each default is the opposite of the expected value, so a missing extra fails the
        // assertion.
        assertTrue(play.getBooleanExtra("is_long_video", false))

        // An app link whose target_url query has videoid=7 and type=short must open video 7, not
        // long, with video_frome_deep 2, and must set AppConfig.isDeep to "1".
        val link = Bundle().apply { putString("target_url", "https://app.example/open?videoid=7&type=short") }
        startMain(Intent(app, MainActivity::class.java).putExtra("al_applink_data", link))
        val linked = started().first { it.hasExtra("player_video_id") }
        assertEquals(7, linked.getIntExtra("player_video_id", 0))
        assertFalse(linked.getBooleanExtra("is_long_video", true))
        assertEquals(2, linked.getIntExtra("video_frome_deep", 0))
        assertEquals("1", AppConfig.isDeep)
    }

    @Test
    fun leavingTheSplashBeforeItsFallbackOpensNoMainScreen() {
        server = BackendServer.start(0)
        System.setProperty(RpcServerInit.BASE_URL_SETTING, server!!.baseUrl())
        RpcServerInit.init(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create()
        // an ad that neither loads nor fails, so only the 8 s fallback is left
        ApplovinUtils.getInstance().interstitialADCancel()
        // The splash is destroyed while its fallback is still pending.
        splash.destroy()
        // Waits 8.5 s, past the 8 s fallback, then runs the main looper so anything left pending
        // gets its chance to start MainActivity.
        Thread.sleep(8500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(started().none { it.component?.className == MainActivity::class.java.name })
    }
}
