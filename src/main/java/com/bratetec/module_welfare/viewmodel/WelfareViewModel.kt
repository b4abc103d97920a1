/*
 * Runs three welfare requests (gold exchange, lottery draw and welfare detail), and each one
 * publishes its loading, success or error state to its own LiveData. Each method builds a
 * WelfareApi from RpcServerInit.getClient and queues an asynchronous Retrofit call. If the default
 * client gets an HTTP 403, the method calls itself once with isPlanB set, and the retry reports
 * into the same LiveData. The first attempt posts loading and the retry does not, so observers see
 * a single loading state per request.
 */
package com.bratetec.module_welfare.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.loading
import com.obvovan.base.rpc.paresException
import com.bratetec.module_welfare.bean.ChangeGoldBean
import com.bratetec.module_welfare.bean.LotteryBean
import com.bratetec.module_welfare.bean.WelfareBean
import com.bratetec.module_welfare.net.WelfareApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WelfareViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read once when the view model is created and never reassigned here. Every request sends it
     * through toString().
     */
    private var userId: Int? = UserPreferences.getUserInfo()?.userinfo?.id

    var welfareDetailRsLD: MutableLiveData<ResultState<WelfareBean>> = MutableLiveData()
    var changeGoldRsLD: MutableLiveData<ResultState<NetResponse<ChangeGoldBean>>> = MutableLiveData()
    var lotteryRsLD: MutableLiveData<ResultState<NetResponse<LotteryBean>>> = MutableLiveData()

    /**
     * Only loadWelfareDetail reads this flag. When it is false, a detail refresh updates the data
     * without first posting a loading state.
     */
    var mIsShowLoading: Boolean = true

    /**
     * Only type and id go to the server. gold is never sent and is used only to build the success
     * payload below.
     */
    fun doChangeGold(type: Int, id: Int?, gold: Int, isPlanB: Boolean = false) {
        if (!isPlanB) {
            changeGoldRsLD.loading()
        }
        viewModelScope.launch(Dispatchers.IO) {
            RpcServerInit.getClient(isPlanB).create(WelfareApi::class.java)
                .doChangeGold(id, type, userId.toString())
                .enqueue(object : Callback<NetResponse<ChangeGoldBean>> {
                    override fun onResponse(
                        call: Call<NetResponse<ChangeGoldBean>>,
                        response: Response<NetResponse<ChangeGoldBean>>
                    ) {
                        if (response.isSuccessful) {
                            val body = response.body()
                            // Replaces whatever data the server returned with a bean built from
                            // the call's own arguments. For example, id 5, type 1 and gold 100
                            // produce ChangeGoldBean(5, 1, 100). If the body is null, nothing is
                            // assigned and loadSuccess receives null.
                            body?.data = ChangeGoldBean(id, type, gold)
                            changeGoldRsLD.loadSuccess(body)
                        } else {
                            // 403: retry once through the fallback client
                            if (response.code() == 403 && !isPlanB) {
                                // The retry runs with isPlanB true. That skips the loading post
                                // and rules out a third attempt, so one call makes at most two
                                // requests.
                                doChangeGold(type, id, gold, true)
                            } else {
                                // Any other non-2xx code, or a 403 from the fallback client, is
                                // reported with a null throwable, unlike onFailure, which passes
                                // the cause.
                                changeGoldRsLD.paresException(null)
                            }
                        }
                    }

                    // A transport or conversion failure is reported at once. Only an HTTP 403
                    // leads to the fallback client.
                    override fun onFailure(call: Call<NetResponse<ChangeGoldBean>>, t: Throwable) {
                        changeGoldRsLD.paresException(t)
                    }
                })
        }
    }

    /**
     * Unlike doChangeGold, this posts the server's body unchanged.
     */
    fun doLottery(isPlanB: Boolean = false) {
        if (!isPlanB) {
            lotteryRsLD.loading()
        }
        viewModelScope.launch(Dispatchers.IO) {
            RpcServerInit.getClient(isPlanB).create(WelfareApi::class.java)
                .doLottery(userId.toString())
                .enqueue(object : Callback<NetResponse<LotteryBean>> {
                    override fun onResponse(
                        call: Call<NetResponse<LotteryBean>>,
                        response: Response<NetResponse<LotteryBean>>
                    ) {
                        if (response.isSuccessful) {
                            lotteryRsLD.loadSuccess(response.body())
                        } else {
                            // Same single-retry rule as doChangeGold: a 403 on the fallback client
                            // becomes an error.
                            if (response.code() == 403 && !isPlanB) {
                                doLottery(true)
                            } else {
                                lotteryRsLD.paresException(null)
                            }
                        }
                    }

                    override fun onFailure(call: Call<NetResponse<LotteryBean>>, t: Throwable) {
                        lotteryRsLD.paresException(t)
                    }
                })
        }
    }

    /**
     * The response type here is the bean itself, not a NetResponse wrapper. With mIsShowLoading
     * false this call can act as a silent refresh.
     */
    fun loadWelfareDetail(isPlanB: Boolean = false) {
        if (!isPlanB && mIsShowLoading) {
            welfareDetailRsLD.loading()
        }
        viewModelScope.launch(Dispatchers.IO) {
            RpcServerInit.getClient(isPlanB).create(WelfareApi::class.java)
                .getWelfareInfo(userId.toString())
                .enqueue(object : Callback<WelfareBean> {
                    override fun onResponse(
                        call: Call<WelfareBean>,
                        response: Response<WelfareBean>
                    ) {
                        if (response.isSuccessful) {
                            welfareDetailRsLD.loadSuccess(response.body())
                        } else {
                            if (response.code() == 403 && !isPlanB) {
                                // The retry keeps mIsShowLoading unchanged, but because isPlanB is
                                // true it never posts loading either way.
                                loadWelfareDetail(true)
                            } else {
                                welfareDetailRsLD.paresException(null)
                            }
                        }
                    }

                    override fun onFailure(call: Call<WelfareBean>, t: Throwable) {
                        welfareDetailRsLD.paresException(t)
                    }
                })
        }
    }

}
