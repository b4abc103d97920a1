package com.bratetec.module_welfare

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obvovan.base.commonNet.CommonRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpServer
import stubserver.BackendServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import java.net.URL
import java.time.Duration

/** For the welfare, web page and video info tests: the server replacement, the login, polling and looks. */
object PartTests {
    /** Starts the server replacement on 127.0.0.1, points the app at it and (unless told not to) logs this device in. */
    fun startServer(login: Boolean = true): BackendServer {
        val server = BackendServer.start(0)
        System.setProperty(RpcServerInit.BASE_URL_SETTING, server.baseUrl())
        System.setProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING, server.baseUrl())
        RpcServerInit.init(RuntimeEnvironment.getApplication())
        if (login) {
            CommonRequestUtils.getUserInfoData()
            waitFor { UserPreferences.getUserInfo() != null }
        }
        return server
    }

    fun stopServer(server: BackendServer) {
        server.stop()
        System.clearProperty(RpcServerInit.BASE_URL_SETTING)
        System.clearProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING)
    }

    /**
     * Points both clients at a server of their own that answers 403 to everything, and counts its requests (but the
     * play-time reports of a player that an earlier test left open).
     */
    fun forbidBoth(): Pair<HttpServer, AtomicInteger> {
        val requests = AtomicInteger()
        val forbidden = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") {
                if (it.requestURI.path != "/api/video/bfjl") requests.incrementAndGet()
                it.sendResponseHeaders(403, -1); it.close()
            }
            start()
        }
        System.setProperty(RpcServerInit.BASE_URL_SETTING, "http://127.0.0.1:${forbidden.address.port}/")
        System.setProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING, "http://127.0.0.1:${forbidden.address.port}/")
        RpcServerInit.init(RuntimeEnvironment.getApplication())
        return forbidden to requests
    }

    /** Runs the main looper, moving its clock on by [advanceMs] each round, until [done] (10 s of real time at most). */
    fun waitFor(advanceMs: Long = 0, done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs))
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("condition not met in time", done())
    }

    /** The Intent that ARouter starts for [path] with the extras [extras] sets. */
    fun startRoute(path: String, extras: Postcard.() -> Unit = {}): Intent {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(path).apply(extras).navigation(app)
        return shadowOf(app).nextStartedActivity
    }

    fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.obvovan.base.R.id.tv_toast_message)?.text?.toString()

    /** The server's own answer to GET [path] (query included) for this device, as JSON. */
    fun serverGet(server: BackendServer, path: String): JsonObject =
        JsonParser.parseString(URL(server.baseUrl() + path).readText()).asJsonObject

    /** This device's gold on the server. */
    fun balance(server: BackendServer): Int =
        serverGet(server, "api/user/loginuuid?uuid=" + AppConfig.uuid)
            .getAsJsonObject("data").getAsJsonObject("userinfo").get("money").asDouble.toInt()
}
