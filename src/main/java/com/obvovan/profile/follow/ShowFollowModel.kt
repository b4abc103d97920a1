/*
 * Fetches the followed list and deletes follow entries through HistoryApiService, using either the
 * normal client or the backup client depending on isPlanB. getNetworkCall builds the fetch request
 * for up to limitSize items for the uid that is read once at construction. doDeleteFollow runs on
 * an IO coroutine and enqueues the request. It reports the outcome through block and retries once
 * on the backup client after a non-2xx reply.
 */
package com.obvovan.profile.follow

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.ui.BaseViewModel
import com.obvovan.profile.history.HistoryModel
import com.obvovan.profile.net.HistoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowFollowModel(application: Application) :
    BaseViewModel<HistoryModel>(application) {

    /**
     * Read only once, in init, so a later login change is not seen by getNetworkCall; a null uid
     * is passed to the request as it is.
     */
    private var uid: Int? = null
    private var limitSize = 50
    internal val followLiveData =
        MutableLiveData<HistoryModel>()

    init {
        uid = UserPreferences.getUserInfo()?.userinfo?.id
    }

    fun doDeleteFollow(ids: String, isPlanB: Boolean = false, block: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val service =
                RpcServerInit.getClient(isPlanB).create(HistoryApiService::class.java)
            // Token and id are read fresh here and fall back to an empty token and id 0 when no
            // user is stored. If the service returns null, nothing is enqueued and block is never
            // called.
            service.doDeleteFollow(
                UserPreferences.getUserInfo()?.userinfo?.token ?: "",
                UserPreferences.getUserInfo()?.userinfo?.id ?: 0,
                ids
            )?.enqueue(object : Callback<NetResponse<Any>> {
                override fun onResponse(
                    call: Call<NetResponse<Any>>,
                    netResponse: Response<NetResponse<Any>>
                ) {
                    // A non-2xx reply repeats the whole request once with isPlanB set to true.
                    if (netResponse.isSuccessful) {
                        block(netResponse.isSuccessful)
                    } else if (!isPlanB) {
                        // Retry against the backup server
                        doDeleteFollow(ids, true, block)
                    } else {
                        block(false)
                    }
                }

                // Transport failures report false straight away, without trying the backup client.
                override fun onFailure(call: Call<NetResponse<Any>>, t: Throwable) {
                    block(false)
                }
            })
        }
    }

    override fun getNetworkCall(isPlanB: Boolean): Call<HistoryModel>? {
        return RpcServerInit.getClient(isPlanB).create(HistoryApiService::class.java)
            .getShowFollow(limitSize, uid)
    }

}
