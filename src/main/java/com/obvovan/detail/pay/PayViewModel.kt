/*
 * Runs a gold purchase through VideoPlayApi.getPayVideoByGold and publishes its outcome on
 * chargeResLD. toBuy posts Loading and enqueues the request. On a 403 it calls itself once with
 * isPlanB true, which uses the client RpcServerInit returns for that flag and skips the Loading
 * post, so observers see one Loading and then one result.
 */
package com.obvovan.detail.pay

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.paresException
import com.obvovan.detail.bean.PaySuccessEntity
import com.obvovan.detail.net.VideoPlayApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds Loading and then the result set through loadSuccess or paresException.
     */
    var chargeResLD = MutableLiveData<ResultState<NetResponse<PaySuccessEntity>>>()

    /**
     * @param lx 0单集,1短剧
     * @param pid 对应ID
     * @param uid 当前用户ID
     * @param priceq 一集原价
     * @param vippriceq 一集VIP价格
     * @param smid 短剧ID
     * @param buytype 购买次数，例如 "1-5,7,10"，区分单集 "-"，1-5集，第7集，第10集
     * @param token 登录后返回的token
     */
    fun toBuy(
        lx: String?,
        pid: String?,
        uid: String?,
        pricebuy:String?,
        namet:String?,
        img:String?,
        priceq: String?,
        vippriceq: String?,
        sum: String?,
        smid: String?,
        buytype: String?,
        token: String = UserPreferences.getUserInfo()?.userinfo?.token ?: "",
        isPlanB: Boolean = false
    ) {
        // Assigning value requires the main thread, so only the first attempt does it. The retry
        // from onResponse passes isPlanB true and skips this.
        if (!isPlanB) chargeResLD.value = ResultState.Loading("loading")

        Log.e("payVideoByGold"
,"load:  $lx  $pid  $uid   $pricebuy   $namet   $img   $priceq   $vippriceq   $sum   $smid   $buytype  ")

        // The coroutine only enqueues the call. The response arrives later on Retrofit's callback
        // executor, not on this IO dispatcher.
        viewModelScope.launch(context = Dispatchers.IO){

            RpcServerInit.getClient(isPlanB)
                .create(VideoPlayApi::class.java)
                .getPayVideoByGold(lx, pid,uid,pricebuy,namet,img,priceq,vippriceq,sum,smid,buytype,token)
                .enqueue(object : Callback<NetResponse<PaySuccessEntity>> {
                    override fun onResponse(
                        call: Call<NetResponse<PaySuccessEntity>>,
                        response: Response<NetResponse<PaySuccessEntity>>
                    ) {
                        // Any 2xx code counts as success, and the body, which may be null, goes to
                        // loadSuccess unchanged.
                        if (response.isSuccessful) {
                            val payRes = response.body()
                            Log.e("payVideoByGold"
                                ,"onResponse: "+Gson().toJson(payRes))
                            chargeResLD.loadSuccess(payRes)
                        } else {
                            // 403: retry the purchase once through the backup client
                            if (response.code() == 403 && !isPlanB) {
                                toBuy(
                                    lx, pid, uid,pricebuy,namet,img,priceq,
                                    vippriceq, sum, smid, buytype, token, isPlanB = true
                                )
                            } else {
                                chargeResLD.paresException(null)
                            }
                        }
                    }

                    // Network and conversion failures report the throwable and are never retried.
                    override fun onFailure(call: Call<NetResponse<PaySuccessEntity>>, t: Throwable) {
                        Log.e("payVideoByGold","onFailure: ")
                        chargeResLD.paresException(t)
                    }

                })
        }
    }

}
