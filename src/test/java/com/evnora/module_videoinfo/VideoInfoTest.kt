/*
 * Opens the series detail screen by route against the server replacement. It checks what the
 * screen shows, what its follow button does and where its episode tiles lead. open waits until the
 * title and the first 12 tiles are bound, and episode waits for the view holder of a given tile.
 * followed reads the follow state from the server, not from the screen, so each click is judged by
 * its effect on the server.
 */
package com.evnora.module_videoinfo

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.bratetec.module_welfare.PartTests
import com.bratetec.module_welfare.PartTests.latestToast
import com.bratetec.module_welfare.PartTests.serverGet
import com.bratetec.module_welfare.PartTests.startRoute
import com.bratetec.module_welfare.PartTests.waitFor
import com.evnora.module_videoinfo.adapter.VideoEpisodeAdapter
import com.evnora.module_videoinfo.databinding.ActivityVideoinfoBinding
import com.obvovan.base.preference.UserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.quanerex.main.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer

/** Series 4 of the server's catalogue: 20 episodes, 1 to 5 free, the rest 20 gold each. */
@RunWith(AppTestRunner::class)
class VideoInfoTest {
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = PartTests.startServer()
    }

    @After
    fun tearDown() = PartTests.stopServer(server)

    private fun open(series: Int): ActivityVideoinfoBinding {
        // The series id travels as the player_video_id extra.
        val intent = startRoute("/videoInfo/videoInfoActivity") { withInt("player_video_id", series) }
        val binding = Robolectric.buildActivity(VideoInfoActivity::class.java, intent).setup().get().binding
        // The grid collapses to 12 episodes shortly after the series arrives.
        waitFor(advanceMs = 50) { binding.tvTitle.text.isNotEmpty() && binding.rvVideoList.childCount == 12 }
        return binding
    }

    private fun episode(binding: ActivityVideoinfoBinding, n: Int): View {
        // n counts from 1 and adapter positions from 0, so episode 6 is position 5.
        waitFor { binding.rvVideoList.findViewHolderForAdapterPosition(n - 1) != null }
        return binding.rvVideoList.findViewHolderForAdapterPosition(n - 1)!!.itemView
    }

    /**
     * An iszj of 2 means followed; any other value counts as not followed.
     */
    private fun followed(series: Int): Boolean =
        serverGet(server, "api/video/videoinfo?vid=$series&uid=${UserPreferences.getUserInfo()!!.userinfo!!.id}")
            .getAsJsonArray("data")[0].asJsonObject.get("iszj").asInt == 2

    @Test
    fun showsTheSeriesAndFollowChangesTheServersFollowState() {
        val binding = open(4)
        assertEquals("隱藏大佬回歸", binding.tvTitle.text.toString())
        assertEquals("2023 · 都市", binding.tvType.text.toString())
        assertEquals("主演：葉凡,秦雨", binding.tvLeadRole.text.toString())
        assertEquals("導演：趙成", binding.tvDirector.text.toString())
        // The adapter holds all 20 episodes although the grid shows 12, and llWatchMore stays
        // visible for the rest.
        assertEquals(20, (binding.rvVideoList.adapter as VideoEpisodeAdapter).getAllList().size)
        assertEquals(View.VISIBLE, binding.llWatchMore.visibility)
        // Episode 5 is the last free one and 6 the first paid one, so the lock must start exactly
        // at 6.
        assertFalse(episode(binding, 5).findViewById<View>(R.id.videoLocked).isShown)
        assertTrue(episode(binding, 6).findViewById<View>(R.id.videoLocked).isShown)
        assertFalse(followed(4))

        binding.rlTrack.performClick()
        // Polls the server, and checks the label only once the server shows the follow.
        waitFor { followed(4) }
        assertEquals(app.getString(com.obvovan.base.R.string.str_has_track), binding.tvTrack.text.toString())
        // A second click removes the follow.
        binding.rlTrack.performClick()
        waitFor { !followed(4) }
    }

    @Test
    fun freeEpisodeOpensThePlayerAndAnUnboughtPaidOneIsCheckedAndRefused() {
        val binding = open(4)
        episode(binding, 1).performClick()
        val play = shadowOf(app).nextStartedActivity
        // 4001 is the mid the server gives episode 1 of series 4.
        assertEquals(4, play.getIntExtra("player_video_id", 0))
        assertEquals(4001, play.getIntExtra("player_video_mid", 0))
        assertTrue(play.getBooleanExtra("is_long_play_video", false))

        episode(binding, 6).performClick()
        // A paid tile is checked with the server, and the refusal toast quotes the 20-gold price.
        waitFor { latestToast() != null }
        assertEquals("本集需購買後觀看，價格 20 金幣", latestToast())
        // Nothing was started, so the refusal stops the player from opening.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
