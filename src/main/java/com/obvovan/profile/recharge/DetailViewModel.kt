/*
 * Loads the user's recharge details and a permanent check from the server and publishes each
 * result through its own LiveData as a ResultState. Both requests send the stored user token and
 * are enqueued with Retrofit from an IO coroutine. On an HTTP 403 they are sent again through the
 * plan B client from RpcServerInit. A success goes to loadSuccess, while other HTTP errors and
 * network failures go to paresException.
 */
package com.obvovan.profile.recharge

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvovan.base.billing.PermanentBean
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.paresException
import com.obvovan.base.utils.DeviceUtils
import com.obvovan.profile.net.ProfileApi
import com.obvovan.profile.recharge.bean.RechargeDetailBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailViewModel(application: Application) : AndroidViewModel(application) {



    /**
     * Holds the whole NetResponse rather than just its data list, so observers can read the other
     * response fields too.
     */
    var rechargeRsLD = MutableLiveData<ResultState<NetResponse<List<RechargeDetailBean>>>>()


    /**
     * Unlike rechargeRsLD, this receives only the data field of the response, which is null when
     * the body or its data is missing.
     */
    var checkPermanentLD = MutableLiveData<ResultState<PermanentBean>>()

    fun checkPermanent(isPlanB: Boolean = false) {
        val params = HashMap<String, Any>()
        // A missing user or token sends an empty string instead of skipping the request.
        val token: String = UserPreferences.getUserInfo()?.userinfo?.token ?: ""
        params["token"] = token
        // enqueue is already asynchronous, so the coroutine only moves client and service creation
        // off the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            val profileApi =
                RpcServerInit.getClient(isPlanB).create(ProfileApi::class.java)
            profileApi.checkPermanent(params).enqueue(object : Callback<NetResponse<PermanentBean>> {
                override fun onResponse(
                    call: Call<NetResponse<PermanentBean>>,
                    response: Response<NetResponse<PermanentBean>>
                ) {
                    if (response.isSuccessful){
                        checkPermanentLD.loadSuccess(response.body()?.data)
                    }else{
                        // A 403 retries the request against the plan B client
                        if (response.code()==403){
                            checkPermanent(true)
                        }else{
                            // Non-403 errors pass null, so paresException gets no throwable
                            // describing the failure.
                            checkPermanentLD.paresException(null)

                        }
                    }
                }

                override fun onFailure(call: Call<NetResponse<PermanentBean>>, t: Throwable) {
                    checkPermanentLD.paresException(t)
                }
            })
        }
    }

    fun loadRechargeDetail(isPlanB: Boolean = false) {
        val params = HashMap<String, Any>()
        val token: String = UserPreferences.getUserInfo()?.userinfo?.token ?: ""
        params["token"] = token
        Log.e("loadVideoDetail", DeviceUtils.getAndroidID(getApplication()))
        viewModelScope.launch(Dispatchers.IO) {
            val profileApi =
                RpcServerInit.getClient(isPlanB).create(ProfileApi::class.java)
            profileApi.getRechargeDetail(params)
                .enqueue(object : Callback<NetResponse<List<RechargeDetailBean>>> {
                    override fun onResponse(
                        call: Call<NetResponse<List<RechargeDetailBean>>>,
                        netResponse: Response<NetResponse<List<RechargeDetailBean>>>
                    ) {
                        if (netResponse.isSuccessful) {
                            // The full body is passed, and it may be null even though the response
                            // is successful.
                            rechargeRsLD.loadSuccess(netResponse.body())
                        } else {
                            // A 403 retries the request once against the plan B client
                            if (netResponse.code() == 403 && !isPlanB) {
                                loadRechargeDetail(true)
                            } else {
                                rechargeRsLD.paresException(null)
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<NetResponse<List<RechargeDetailBean>>>,
                        t: Throwable
                    ) {
                        rechargeRsLD.paresException(t)
                    }

                })
        }
    }

}
