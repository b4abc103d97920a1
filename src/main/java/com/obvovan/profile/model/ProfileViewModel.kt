/*
 * Talks to the payment server: it creates a Google Play order, reports a finished purchase and
 * reads the user's unclaimed gold count. Each method builds a parameter map, launches on the IO
 * dispatcher, creates ProfileApi from RpcServerInit's client and enqueues a Retrofit callback.
 * Outcomes reach observers through two LiveData holders, via loadSuccess or paresException. The
 * gold count is written to Globals instead. An HTTP 403 makes a method call itself again with
 * isPlanB set to true.
 */
package com.obvovan.profile.model

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvovan.base.base.GPayResult
import com.obvovan.base.base.OrderEntity
import com.obvovan.base.billing.RechargeBean
import com.obvovan.base.billing.VipBean
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.global.Globals
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.paresException
import com.obvovan.base.utils.MyLogUtils
import com.obvovan.profile.BuildConfig
import com.obvovan.profile.gold.bean.UserGoldBean
import com.obvovan.profile.net.ProfileApi
import com.example.firebase.eventPoint.EventPointUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.BaseApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * State for the payment flow. A retry re-enters the same public method from inside its callback,
 * so retries share the same LiveData holders.
 */
class ProfileViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Gets the outcome of getNotifyGoogle. A 403 is not posted here; only the retried call's
     * result is.
     */
    var notifyGoogle = MutableLiveData<ResultState<NetResponse<String>>>()
    /**
     * Gets the outcome of payGoogle. On success this is the server's OrderEntity wrapped in
     * NetResponse.
     */
    var order = MutableLiveData<ResultState<NetResponse<OrderEntity>>>()
    /**
     * Set by the caller before getNotifyGoogle. When it is non-null at a successful response, its
     * price goes into a "recharge" purchase event.
     */
    var mRechargeBean: RechargeBean? = null
    /**
     * Works like mRechargeBean but gives a "vip" event. If both are set, one success fires both
     * events.
     */
    var mVipBean: VipBean? = null

    /**
     * The ispermanent entry is only sent when it is non-null and non-empty. isPlanB picks which
     * client RpcServerInit returns.
     */
    fun payGoogle(total: String, ispermanent: String? = null, isPlanB: Boolean = false) {
        val userInfo = UserPreferences.userInfo
        val map = HashMap<String, Any>()
        map["total"] = total
        val userinfo = userInfo?.userinfo
        // With no stored user the token key is still sent, with an empty value.
        map["token"] = if (userinfo == null) "" else userinfo.token
        map["tdnum"] = "googleplay"
        // buytype carries the app's own package name, not a product type.
        map["buytype"] = BaseApplication.getInstance().packageName
        if (!ispermanent.isNullOrEmpty()) {
            map["ispermanent"] = ispermanent
        }
        // The coroutine only builds and submits the call. The result arrives later in the
        // callback, after this launch has finished.
        viewModelScope.launch(Dispatchers.IO) {
            val client = RpcServerInit.getClient(isPlanB)
            val profileApi = client.create(ProfileApi::class.java)
            profileApi.payGoogle(map).enqueue(object : Callback<NetResponse<OrderEntity>> {
                override fun onResponse(
                    call: Call<NetResponse<OrderEntity>>,
                    response: Response<NetResponse<OrderEntity>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // The body is passed on as it is, even if it is null.
                        order.loadSuccess(body)
                    } else if (response.code() == 403 && !isPlanB) {
                        // Forbidden: retry once through the backup client
                        payGoogle(total, ispermanent, true)
                    } else {
                        // Other error codes, and a 403 from the backup client, carry no
                        // throwable, so observers get a failure state built from null.
                        order.paresException(null)
                    }
                }

                // Network or parsing failures give a failure state that carries the throwable.
                override fun onFailure(call: Call<NetResponse<OrderEntity>>, t: Throwable) {
                    order.paresException(t)
                }
            })
        }
    }

    /**
     * Reports a completed Google Play purchase so the server can record it. The server's reply
     * goes to notifyGoogle.
     */
    fun getNotifyGoogle(
        productId: String,
        signature: String,
        purchaseData: String,
        data: GPayResult,
        platform: String,
        isPlanB: Boolean = false
    ) {
        Log.e("netrespon", "00")
        val map = HashMap<String, Any>()
        // The orderId entry is filled from data.productId, while productId comes from the
        // parameter.
        map["orderId"] = data.productId
        map["purchaseToken"] = data.purchaseToken
        map["productId"] = productId
        map["purchaseData"] = purchaseData
        map["signature"] = signature
        map["platform_trade_no"] = platform
        viewModelScope.launch(Dispatchers.IO) {
            val client = RpcServerInit.getClient(isPlanB)
            val profileApi = client.create(ProfileApi::class.java)
            // BuildConfig.ONLINE chooses the release endpoint; other builds use notifyGoogle.
            val call: Call<NetResponse<String>> = if (BuildConfig.ONLINE) {
                profileApi.notifyGoogleRelease(map)
            } else {
                profileApi.notifyGoogle(map)
            }
            call.enqueue(object : Callback<NetResponse<String>> {
                override fun onResponse(
                    call: Call<NetResponse<String>>,
                    response: Response<NetResponse<String>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        Log.e("netrespon", "1")
                        // This fires on every successful response, before any per-product event.
                        EventPointUtil.rechargePay()
                        if (null != mRechargeBean) {
                            EventPointUtil.inAppPurchase(
                                ApplicationContext.getContext(),
                                mRechargeBean!!.price.replace("$", "").toDouble(),
                                "recharge",
                                data.productId
                            )
                        }
                        if (null != mVipBean) {
                            EventPointUtil.inAppPurchase(
                                ApplicationContext.getContext(),
                                mVipBean!!.price.replace("$", "").toDouble(),
                                "vip",
                                data.productId
                            )
                        }
                        // Observers get the success state only after the analytics events have
                        // been sent.
                        notifyGoogle.loadSuccess(body)
                    } else if (response.code() == 403) {
                        // Forbidden: retry through the backup client
                        getNotifyGoogle(productId, signature, purchaseData, data, platform, true)
                    } else {
                        Log.e("netrespon", "2")
                        notifyGoogle.paresException(null)
                    }
                }

                // The failure is posted before it is logged.
                override fun onFailure(call: Call<NetResponse<String>>, t: Throwable) {
                    notifyGoogle.paresException(t)
                    Log.e("netrespon", "3")
                }
            })
        }
    }

    /**
     * Reads how many gold coins the user has not yet claimed. It stores the number in
     * Globals.unReceiveGoldNumber rather than in LiveData.
     */
    fun getGoldUnReceive(isPlanB: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            val client = RpcServerInit.getClient(isPlanB)
            val profileApi = client.create(ProfileApi::class.java)
            val userInfo = UserPreferences.userInfo
            // With no stored user, the request asks for id "-1".
            val id = userInfo?.userinfo?.id ?: -1
            profileApi.getUserGoldNumber(id.toString())
                    .enqueue(object : Callback<NetResponse<UserGoldBean>> {
                        override fun onResponse(
                                call: Call<NetResponse<UserGoldBean>>,
                                response: Response<NetResponse<UserGoldBean>>
                        ) {
                            if (response.isSuccessful) {
                                val body = response.body()
                                // A missing body or data stores 0, so a successful reply with null
                                // data resets the count to zero.
                                Globals.unReceiveGoldNumber = body?.data?.num ?: 0
                                MyLogUtils.http("获取用户领取金币数量:${Globals.unReceiveGoldNumber}")
                            } else if (response.code() == 403 && !isPlanB) {
                                // Forbidden: retry once through the backup client
                                getGoldUnReceive(true)
                            }
                        }

                        // Failures are only logged, so Globals.unReceiveGoldNumber keeps its
                        // previous value. Other error codes, and a 403 from the backup client,
                        // also leave it unchanged.
                        override fun onFailure(call: Call<NetResponse<UserGoldBean>>, t: Throwable) {
                            MyLogUtils.http("获取用户未领取金币发生错误:${t.message}")
                        }
                    })
        }
    }
}
