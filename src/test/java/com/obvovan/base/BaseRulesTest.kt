package com.obvovan.base

import android.os.Looper
import com.obvovan.base.base.UserData
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.commonNet.CommentRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.preference.SearchPreferences
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.AppException
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.quanerex.main.App
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.BackendServer
import java.net.InetSocketAddress
import androidx.lifecycle.MutableLiveData
import com.obvovan.base.rpc.paresException

@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {
    private var server: BackendServer? = null
    private var forbidden: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop()
        forbidden?.stop(0)
        System.clearProperty(RpcServerInit.BASE_URL_SETTING)
        System.clearProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING)
    }

    @Test
    fun appStartsWithDeviceUuidAndClients() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(AppConfig.uuid.isNotEmpty())
        assertTrue(RpcServerInit.getClientPlanA() != null && RpcServerInit.getClientPlanB() != null)
    }

    @Test
    fun preferencesKeepTheirDefaultsAndValues() {
        assertEquals("0", UserPreferences.isAnz)
        assertTrue(AppConfig.isOpenTarget)
        assertNull(UserPreferences.getUserInfo())
        assertFalse(UserPreferences.userIsVip)

        UserPreferences.isAnz = "1"
        UserPreferences.setIsvip(1)
        UserPreferences.setAutoBuyNextEpisode(true)
        UserPreferences.updateUserInfo(UserInfoEntity(UserData(id = 7, money = "70.0")))
        UserPreferences.updateUserInfo(null)
        assertEquals("1", UserPreferences.isAnz)
        assertTrue(UserPreferences.getUserIsVip())
        assertTrue(UserPreferences.autoBuyNextEpisode)
        assertEquals("70.0", UserPreferences.userInfo?.userinfo?.money)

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
        state.paresException(java.io.IOException("offline"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("offline", ((state.value as ResultState.Error).error as AppException).displayMessage)
        state.paresException(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull((state.value as ResultState.Error).error.displayMessage)
    }

    @Test
    fun loginRetriesOnTheBackupServerAfter403() {
        server = BackendServer.start(0)
        forbidden = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(403, -1); it.close() }
            start()
        }
        System.setProperty(RpcServerInit.BASE_URL_SETTING, "http://127.0.0.1:${forbidden!!.address.port}/")
        System.setProperty(RpcServerInit.BASE_URL_PLAN_B_SETTING, server!!.baseUrl())
        RpcServerInit.init(RuntimeEnvironment.getApplication())

        CommentRequestUtils.getUserInfoData()
        val deadline = System.currentTimeMillis() + 10_000
        while (UserPreferences.getUserInfo() == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(AppConfig.isPlanB)
        assertTrue((UserPreferences.getUserInfo()?.userinfo?.id ?: 0) > 0)
    }
}
