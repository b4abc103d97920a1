/*
 * Loads the user's watch history and deletes all of it through HistoryApiService.
 * RpcServerInit.getClient(isPlanB) picks either the primary or the fallback client. getNetworkCall
 * builds the history request with a fixed limit of 100. doDeleteAll sends its request
 * asynchronously and reports the outcome through its callback, retrying once on the fallback
 * client.
 */
package com.obvovan.profile.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.ui.BaseViewModel
import com.obvovan.profile.net.HistoryApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryViewModel(application: Application) : BaseViewModel<HistoryModel>(application){
    /**
     * Read once at construction, so getNetworkCall does not see a later login change; it may be
     * null.
     */
    private var uid = UserPreferences.userInfo?.userinfo?.id
    private var limitSize = 100

    internal val historyLiveData = MutableLiveData<HistoryModel>()

    fun doDeleteAll(isPlanB: Boolean = false, block: (Boolean) -> Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val client = RpcServerInit.getClient(isPlanB).create(HistoryApiService::class.java)

            // Re-read on every call; with no logged-in user, the delete is sent for id 0.
            val uid = UserPreferences.userInfo?.userinfo?.id ?:0
            val deleteCall = client.doDeleteAll(uid)

            deleteCall?.enqueue(object : Callback<NetResponse<Any>> {
                // A transport failure reports false at once; only an unsuccessful HTTP response
                // goes on to the fallback server.
                override fun onFailure(call: Call<NetResponse<Any>>, t: Throwable) {
                    block(false)
                }

                override fun onResponse(call: Call<NetResponse<Any>>, netResponse: Response<NetResponse<Any>>) {
                    if (netResponse.isSuccessful){
                        block(netResponse.isSuccessful)
                    }else if (!isPlanB){
                        // retry once on the fallback server
                        doDeleteAll(true, block)
                    }else{
                        block(false)
                    }
                }

            })
        }
    }

    override fun getNetworkCall(isPlanB: Boolean): Call<HistoryModel>? {
        val client = RpcServerInit.getClient(isPlanB).create(HistoryApiService::class.java)

        return client.getHistory(limitSize, uid)
    }
}
