/*
 * Drives the local BackendServer through the app's own Retrofit interfaces, built from
 * RpcServerInit's client. The test logs in, reads the home config and an episode list, then buys a
 * paid episode with gold earned through the welfare API. Every test instance starts its own server
 * on construction, and @After stops it.
 */
package stubserver

import com.bratetec.module_welfare.net.WelfareApi
import com.obvovan.base.billing.net.GoogleGoodsApi
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.detail.net.VideoPlayApi
import com.obvovan.home.ui.main.HomeApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.quanerex.main.AppTestRunner
import org.robolectric.RuntimeEnvironment

/** The server replacement, reached through the app's own Retrofit interfaces and RpcServerInit's client. */
@RunWith(AppTestRunner::class)
class BackendServerTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun goldEarnedInWelfareBuysAPaidEpisode() {
        System.setProperty(RpcServerInit.BASE_URL_SETTING, server.baseUrl())
        // The base URL is set before init, so the client targets this test's server.
        RpcServerInit.init(RuntimeEnvironment.getApplication())
        val client = RpcServerInit.getClient(false)
        // Logs in with a fixed uuid, so each call returns the same user; it is called again later
        // to re-read the balance.
        fun login() = client.create(GoogleGoodsApi::class.java)
            .doLogin(mutableMapOf("uuid" to "device-1")).execute().body()!!.data!!.userinfo!!
        val user = login()
        val uid = user.id.toString()
        val token = user.token!!

        val home = client.create(HomeApiService::class.java).getHomeConfigData()!!.execute().body()!!
        assertTrue(home.videomodellist!!.isNotEmpty())

        val play = client.create(VideoPlayApi::class.java)
        val episodes = play.getVideoInfo(1, "1", token, uid).execute().body()!!.data!!
        // The first episode with pays == 1 is the one bought.
        val paid = episodes.first { it.pays == 1 }
        // Buys the episode with gold, passing its own price, name, image, VIP price and count.
        fun buy() = play.getPayVideoByGold("1", paid.pid, uid, paid.price, paid.name, paid.img, paid.price,
            paid.vipprice, paid.sum, paid.id.toString(), "1", token).execute().body()!!
        fun bought() = play.doCheckCanBuy(paid.pid, paid.id.toString(), uid, token).execute().body()!!.code

        val welfare = client.create(WelfareApi::class.java)
        // Expected codes: after one welfare change of type 1 the balance reads 10.0, and both the
        // buy and the check answer 0.
        assertEquals("1", welfare.doChangeGold(1, 1, uid).execute().body()!!.code)
        assertEquals("10.0", login().money)
        assertEquals("0", buy().code)
        assertEquals("0", bought())

        // After two type-3 changes, the buy and the check both answer 1, while the balance still
        // reads 10.0.
        repeat(2) { assertEquals("1", welfare.doChangeGold(null, 3, uid).execute().body()!!.code) }
        assertEquals("1", buy().code)
        assertEquals("1", bought())
        assertEquals("10.0", login().money)
    }
}
