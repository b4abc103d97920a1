/*
 * Drives the welfare module against the server replacement that setUp starts for each test. It
 * covers the sign-in strip, a rewarded-ad task, the lottery wheel, the watch-progress bar and the
 * retry count of failed requests. Screens open through their ARouter routes. PartTests.waitFor
 * moves the looper clock until the UI or the server reaches the expected state, and gold is always
 * checked against the server's balance. The lottery tests take their Daily data from the task rows
 * that openWelfare waits for.
 */
package com.bratetec.module_welfare

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bratetec.module_welfare.PartTests.balance
import com.bratetec.module_welfare.PartTests.latestToast
import com.bratetec.module_welfare.PartTests.serverGet
import com.bratetec.module_welfare.PartTests.startRoute
import com.bratetec.module_welfare.PartTests.waitFor
import com.bratetec.module_welfare.adapter.WelfareAdapter
import com.bratetec.module_welfare.bean.Daily
import com.bratetec.module_welfare.bean.DailyContent
import com.bratetec.module_welfare.databinding.FragmentWelfareBinding
import com.bratetec.module_welfare.viewmodel.WelfareViewModel
import com.fs.libapplovin.ApplovinUtils
import com.google.gson.Gson
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.quanerex.main.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.BackendServer
import kotlin.math.roundToInt

/** The welfare package is instrumented so that its System.currentTimeMillis follows the looper's clock. */
@RunWith(AppTestRunner::class)
@Config(instrumentedPackages = ["com.bratetec.module_welfare"])
class WelfareTest {
    /**
     * A new server for each test; the balance checks assume it starts at 0 gold.
     */
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = PartTests.startServer()
    }

    @After
    fun tearDown() = PartTests.stopServer(server)

    /** Opens the welfare page from its route and waits for the sign-in days and the six daily tasks. */
    private fun openWelfare(): FragmentWelfareBinding {
        // The fragment route must resolve to WelfareFragment before the activity that hosts it is
        // built.
        assertTrue(ARouter.getInstance().build("/welfareInfo/welfareInfoFragment").navigation() is WelfareFragment)
        val activity = Robolectric.buildActivity(WelfareActivity::class.java, startRoute("/welfareInfo/welfareInfoActivity"))
            .setup().get()
        val binding = (activity.supportFragmentManager.findFragmentById(R.id.container) as WelfareFragment).binding
        // Waits for both the sign-in text and all six task rows, so later reads of either do not
        // race the loads.
        waitFor { binding.itemSign1.itemName.text.isNotEmpty() && binding.rvDayWelfare.childCount == 6 }
        return binding
    }

    private fun tasks(binding: FragmentWelfareBinding) = binding.rvDayWelfare.adapter as WelfareAdapter

    /** The action button of the task row of [dailytype]. */
    private fun taskButton(binding: FragmentWelfareBinding, dailytype: Int): View {
        // The row is found by dailytype, not by a fixed position, so the order the server sends
        // tasks in does not matter.
        val row = tasks(binding).items.indexOfFirst { it.dailytype == dailytype }
        // The !! needs the row to be laid out already; openWelfare's wait for six children ensures
        // that.
        return binding.rvDayWelfare.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.llStatus)
    }

    @Test
    fun signingInAddsTheDaysCoinsOnlyOncePerDay() {
        val binding = openWelfare()
        assertEquals("+10", binding.itemSign1.itemName.text.toString())
        assertEquals("7 天", binding.itemSign7.tvDes.text.toString())
        assertTrue(binding.btnSign.isEnabled)

        binding.btnSign.performClick()
        // The button turns off once the sign-in is accepted; the balance is then 0 + 10 = 10.
        waitFor { !binding.btnSign.isEnabled }
        assertEquals(10, balance(server))
        assertFalse(binding.itemSign1.itemName.isShown)
        assertEquals(app.getString(R.string.str_sign_done), binding.btnSign.text.toString())
        // The reward dialog repeats the day's amount.
        assertEquals("+10", ShadowDialog.getLatestDialog().findViewById<TextView>(com.obvovan.base.R.id.tvGold).text)

        // Forced through anyway, today's second sign-in (day 2) is refused by the server.
        binding.btnSign.performClick()
        // The refusal shows up only as the ad-error toast; the balance stays at 10.
        waitFor { latestToast() == app.getString(R.string.str_welfare_ad_error) }
        assertEquals(10, balance(server))
        assertTrue(binding.ivBack.isShown)
        binding.ivBack.performClick()
        assertTrue((binding.root.context as WelfareActivity).isFinishing)
    }

    @Test
    fun rewardedAdTaskCreditsOnlyOnceTheAdRanFiveSeconds() {
        val binding = openWelfare()
        taskButton(binding, 2).performClick()
        // The condition is already true, so exactly one round runs. It moves the clock 4.9 s,
        // short of the 5 s the ad must play, so no gold is expected yet.
        waitFor(advanceMs = 4900) { true }
        assertEquals(0, balance(server))

        // The list reloads after the credit: wait for it as well as for the server.
        waitFor(advanceMs = 500) { balance(server) == 15 && tasks(binding).items.first { it.dailytype == 2 }.adnum == 1 }
        // After a credit, the dialog offers the next ad.
        assertEquals(app.getString(R.string.str_watch_next),
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.obvovan.base.R.id.tvNext).text)
    }

    @Test
    fun lotteryStopsOnTheServersPrizeAndRefusesOnceNoDrawsRemain() {
        // dailytype 4 is the lottery task; its content holds the wheel's prizes in sector order.
        val daily = tasks(openWelfare()).items.first { it.dailytype == 4 }
        val intent = startRoute("/welfareInfo/lotterDrawActivity") { withString("content", Gson().toJson(daily)) }
        val lottery = Robolectric.buildActivity(LotteryDrawActivity::class.java, intent).setup().get()
        val wheel = lottery.binding.wheelSurfView
        val go = wheel.children.filterIsInstance<ImageView>().first()
        val prizes = daily.content!!
        // The screen starts with three draws, and the loop below uses them down to zero.
        assertEquals("3次", lottery.binding.tvLotteryDrawNum.text.toString())

        var won = 0
        for (left in 2 downTo 0) {
            // The first draw is free; the later ones play a rewarded ad first.
            go.performClick()
            // The counter dropping to the next value marks the end of a draw; 200 ms per round
            // gives the wheel's spin clock time.
            waitFor(advanceMs = 200) { lottery.binding.tvLotteryDrawNum.text.toString() == "${left}次" }
            val prize = ShadowDialog.getLatestDialog().findViewById<TextView>(com.obvovan.base.R.id.tvGold).text
                .toString().removePrefix("+")
            // Each of n sectors spans 360/n degrees, and the pointer sits (360 − rotation mod
            // 360)/span sectors in. For example, with 8 prizes the span is 45; a rotation of 765
            // gives 45, then (360 − 45)/45 = 7, which is sector 7. A rotation of 0 gives 8, and
            // the final % turns that into 0.
            val sectorUnderPointer = ((360 - wheel.getChildAt(0).rotation % 360) / (360f / prizes.size)).roundToInt() % prizes.size
            assertEquals(prize, prizes[sectorUnderPointer].name)
            // The running total is checked against the server after every draw, so a wrong prize
            // or a double credit shows at once.
            won += prizes.first { it.name == prize }.gold
            assertEquals(won, balance(server))
        }

        go.performClick()
        // The fourth tap is refused with the server's zero-draws message, and no gold is added.
        waitFor { latestToast() == "您今日剩餘抽獎次數為 0" }
        assertEquals("0次", lottery.binding.tvLotteryDrawNum.text.toString())
        assertEquals(won, balance(server))
    }

    @Test
    fun lotteryStartComesBackAfterAnAdReloadAndAfterARefusedDraw() {
        val daily = tasks(openWelfare()).items.first { it.dailytype == 4 }
        // Reopens the screen with residue overwritten; the changed Daily travels in the intent as
        // JSON.
        fun open(residue: Int): LotteryDrawActivity {
            daily.residue = residue
            val intent = startRoute("/welfareInfo/lotterDrawActivity") { withString("content", Gson().toJson(daily)) }
            return Robolectric.buildActivity(LotteryDrawActivity::class.java, intent).setup().get()
        }
        fun go(lottery: LotteryDrawActivity) = lottery.binding.wheelSurfView.children.filterIsInstance<ImageView>().first()

        // The free draw is used and no rewarded ad is ready: the tap reloads one, the next tap plays it and draws.
        val lottery = open(daily.sum!! - 1)
        // Drops any loaded rewarded ad, so the first tap finds none ready.
        ApplovinUtils.instance.rewardedADCancel()
        go(lottery).performClick()
        waitFor { latestToast() == app.getString(com.obvovan.base.R.string.ad_error) }
        go(lottery).performClick()
        // With sum 3, residue 2 drops to 1, which shows the ad-backed draw went through.
        waitFor(advanceMs = 200) { lottery.binding.tvLotteryDrawNum.text.toString() == "1次" }

        // The server refuses the draw: each tap asks again.
        val uid = UserPreferences.getUserInfo()!!.userinfo!!.id
        // Draws directly on the server until its code is no longer "1". The server now refuses,
        // while the screen, reopened with residue = sum, still counts every draw as left.
        while (serverGet(server, "api/user/lottery?uid=$uid")["code"].asString == "1") { }
        val refused = open(daily.sum!!)
        for (errors in 1..2) {
            go(refused).performClick()
            // Each refusal raises adLotteryErrorNum by one; reaching 1 and then 2 shows the start
            // button worked again after a refusal.
            waitFor { UserPreferences.adLotteryErrorNum == errors }
        }
    }

    @Test
    fun watchProgressFillsTheBarWhateverTheNumberOfMilestones() {
        // count is 30 and the milestones are 0, 10 and 30; 20 watched must come back as 20,
        // however the milestones split the bar.
        val daily = Daily(dailytype = 3, count = 30, content = listOf(0, 10, 30).map { DailyContent(gather_num = it) })
        assertEquals(20, WelfareAdapter().calculateProgress(daily, 20))
    }

    @Test
    fun everyWelfareRequestGivesUpAfterOneBackupTry() {
        // Both base URLs point at the 403 server, so the main attempt and the backup attempt both
        // fail.
        val (forbidden, requests) = PartTests.forbidBoth()
        val model = WelfareViewModel(app)
        model.doChangeGold(2, null, 5)
        model.doLottery()
        model.loadWelfareDetail()
        waitFor { listOf(model.changeGoldRsLD, model.lotteryRsLD, model.welfareDetailRsLD).all { it.value is ResultState.Error } }
        // Three calls, each tried once on the main URL and once on the backup, give 3 × 2 = 6
        // requests; a seventh would mean a further retry.
        assertEquals(6, requests.get())
        // Only the 403 server stops here; tearDown still stops the server from setUp.
        forbidden.stop(0)
    }
}
