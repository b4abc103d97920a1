/*
 * Backs the home screen with Retrofit calls on clients from RpcServerInit, where isPlanB selects
 * the client and each call creates a fresh HomeApiService. getNetworkCall supplies the config call
 * to BaseViewModel, getBannerData posts the banner result or error into homeBannerRsLD, and
 * changeTrack sends a follow request whose outcome is not used. User id and token come from
 * UserPreferences and become empty strings when no user is stored.
 */
package com.obvovan.home.ui.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.paresException
import com.obvovan.base.ui.BaseViewModel
import com.obvovan.home.ui.main.dto.BannerData
import com.obvovan.home.ui.main.dto.HomeConfigData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the home config (api/video/indexdata) through the base loader, the banner into
 * homeBannerRsLD, and toggles the follow state of a series.
 */
class HomeViewModel(application: Application) : BaseViewModel<HomeConfigData>(application) {
    val homeBannerRsLD = MutableLiveData<ResultState<NetResponse<BannerData>>>()

    private fun service(isPlanB: Boolean) =
        RpcServerInit.getClient(isPlanB).create(HomeApiService::class.java)

    override fun getNetworkCall(isPlanB: Boolean): Call<HomeConfigData>? =
        service(isPlanB).getHomeConfigData()

    /** A 403 is retried once through the backup server, as the base loader does. */
    fun getBannerData(isPlanB: Boolean = false) {
        // With no stored user the request carries an empty uid rather than failing.
        val uid = UserPreferences.getUserInfo()?.userinfo?.id?.toString() ?: ""
        service(isPlanB).getHomeBannerData(uid).enqueue(object : Callback<NetResponse<BannerData>> {
            override fun onResponse(call: Call<NetResponse<BannerData>>, response: Response<NetResponse<BannerData>>) {
                when {
                    // A successful response may have a null body; it is passed on as is.
                    response.isSuccessful -> homeBannerRsLD.loadSuccess(response.body())
                    // Only the first attempt retries: the recursive call passes true, so a second
                    // 403 falls through to the else branch with a null error.
                    response.code() == 403 && !isPlanB -> getBannerData(true)
                    else -> homeBannerRsLD.paresException(null)
                }
            }

            override fun onFailure(call: Call<NetResponse<BannerData>>, t: Throwable) {
                // Network or parsing failures reach the LiveData with their Throwable, unlike HTTP
                // errors above.
                homeBannerRsLD.paresException(t)
            }
        })
    }

    /** Toggles the follow of req.vid on the server; the caller flips its label itself. */
    fun changeTrack(req: VideoDetailReq) {
        val user = UserPreferences.getUserInfo()?.userinfo
        // Always uses the main client; there is no backup retry as in getBannerData.
        service(false).getFollow(req.vid, req.mid, user?.id?.toString() ?: "", user?.token ?: "")
            .enqueue(object : Callback<NetResponse<Any>> {
                // Both callbacks are empty, so the caller never learns whether the change reached
                // the server.
                override fun onResponse(call: Call<NetResponse<Any>>, response: Response<NetResponse<Any>>) {
                }

                override fun onFailure(call: Call<NetResponse<Any>>, t: Throwable) {
                }
            })
    }
}
