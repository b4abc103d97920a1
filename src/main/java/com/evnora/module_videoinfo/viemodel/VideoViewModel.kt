package com.evnora.module_videoinfo.viemodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnora.module_videoinfo.net.VideoIPlayApi
import com.obvovan.base.R
import com.obvovan.base.bean.MediaEntry
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.req.VideoDetailReq
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.loading
import com.obvovan.base.rpc.paresException
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.NetWorkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The video info screen's requests, for the stored user (a missing user sends uid "null" and an empty token). Each
 * retries once through the fallback client on HTTP 403.
 */
class VideoViewModel(application: Application) : AndroidViewModel(application) {

    var videoDetailRsLD = MutableLiveData<ResultState<MediaEntry>>()

    private val uid get() = UserPreferences.getUserInfo()?.userinfo?.id.toString()
    private val token get() = UserPreferences.getUserInfo()?.userinfo?.token ?: ""

    /** The series req.vid with its episodes (api/video/videoinfo); loading is posted on the first attempt only. */
    fun loadVideoDetail(req: VideoDetailReq, isPlanB: Boolean = false) {
        if (!isPlanB) videoDetailRsLD.loading()
        viewModelScope.launch(Dispatchers.IO) {
            RpcServerInit.getClient(isPlanB).create(VideoIPlayApi::class.java)
                .getVideoInfo(req.page, req.vid, token, uid)
                .enqueue(object : Callback<MediaEntry> {
                    override fun onResponse(call: Call<MediaEntry>, response: Response<MediaEntry>) {
                        if (response.isSuccessful) {
                            videoDetailRsLD.loadSuccess(response.body())
                        } else if (response.code() == 403 && !isPlanB) {
                            loadVideoDetail(req, true)
                        } else {
                            videoDetailRsLD.paresException(null)
                        }
                    }

                    override fun onFailure(call: Call<MediaEntry>, t: Throwable) {
                        videoDetailRsLD.paresException(t)
                    }
                })
        }
    }

    /**
     * Follows or unfollows series req.vid from episode req.mid (api/user/videorecord toggles). The screen shows the
     * new state itself and reloads it on resume, so the reply is not passed on.
     */
    fun changeTrack(req: VideoDetailReq, isPlanB: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            RpcServerInit.getClient(isPlanB).create(VideoIPlayApi::class.java)
                .getFollow(req.vid, req.mid, uid, token)
                .enqueue(object : Callback<NetResponse<Any>> {
                    override fun onResponse(call: Call<NetResponse<Any>>, response: Response<NetResponse<Any>>) {
                        if (response.code() == 403 && !isPlanB) changeTrack(req, true)
                    }

                    override fun onFailure(call: Call<NetResponse<Any>>, t: Throwable) {}
                })
        }
    }

    /**
     * Asks api/pay/checkvideo whether episode [vid] of series [pid] may be played (free, bought or VIP). [block] gets
     * true only then; a refusal shows the server's message, other failures a toast of their own.
     */
    fun toCheck(activity: Activity, vid: String, pid: String, isPlanB: Boolean = false, block: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            RpcServerInit.getClient(isPlanB).create(VideoIPlayApi::class.java)
                .doCheckCanBuy(pid, vid, uid, token)
                .enqueue(object : Callback<NetResponse<Any>> {
                    override fun onResponse(call: Call<NetResponse<Any>>, response: Response<NetResponse<Any>>) {
                        if (response.isSuccessful) {
                            if (response.body()?.code == "0") {
                                AppToast.show(activity, response.body()?.msg, true)
                                block(false)
                            } else {
                                block(true)
                            }
                        } else if (response.code() == 403) {
                            toCheck(activity, vid, pid, true, block)
                        } else {
                            AppToast.show(activity, activity.getString(R.string.tobuy_error), true)
                            block(false)
                        }
                    }

                    override fun onFailure(call: Call<NetResponse<Any>>, t: Throwable) {
                        val connected = NetWorkUtils.isNetworkConnected(activity)
                        AppToast.show(activity, if (connected) t.message else activity.getString(R.string.network_error), true)
                        block(false)
                    }
                })
        }
    }
}
