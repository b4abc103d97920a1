/*
 * Drives a Google Play recharge from the screen's side. buy looks up the product's SkuDetails in
 * the app-wide billing client lifecycle and hands BillingFlowParams to the UI through buyEvent, or
 * posts false to isGoogeServer when the product is not known. payGoogle asks the server to create
 * an order and posts the result to order, and getNotifyGoogle reports a finished purchase and
 * posts to notifyGoogle. Both server calls are started from viewModelScope on the IO dispatcher,
 * and on HTTP 403 each one calls itself again with isPlanB = true so that RpcServerInit supplies
 * its other client.
 */
package com.obvovan.profile.model

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.obvovan.base.base.GPayResult
import com.obvovan.base.base.OrderEntity
import com.obvovan.base.billing.RechargeBean
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.rpc.loadSuccess
import com.obvovan.base.rpc.paresException
import com.obvovan.base.rpc.RpcServerInit
import com.obvovan.profile.BuildConfig
import com.obvovan.profile.net.ProfileApi
import com.example.firebase.eventPoint.EventPointUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.goldze.mvvmhabit.base.BaseApplication
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read only when a notification succeeds; its price must parse as a Double once any "$" is
     * removed.
     */
    var mRechargeBean: RechargeBean? = null
    var order = MutableLiveData<ResultState<NetResponse<OrderEntity>>>()
    var notifyGoogle = MutableLiveData<ResultState<NetResponse<String>>>()
    var isGoogeServer = MutableLiveData<Boolean>()
    private var purchases: MutableLiveData<MutableList<Purchase>> = MutableLiveData<MutableList<Purchase>>()
    /**
     * buy replaces this with the billing lifecycle's own LiveData, so after the first purchase
     * this field and that shared object are the same instance.
     */
    private var skuDetailsMap: MutableLiveData<Map<String, SkuDetails>> = MutableLiveData<Map<String, SkuDetails>>()
    /**
     * SingleLiveEvent delivers each posted params once, so a configuration change does not
     * relaunch the billing flow.
     */
    val buyEvent = SingleLiveEvent<BillingFlowParams>()

    fun buy(sku: String) {
        skuDetailsMap = ApplicationContext.billingClientLifecycle.skusWithSkuDetails

        // Get the SkuDetails held by BillingClientLifecycle. They will be needed to
        // launch the billing flow.
        val skuDetails = skuDetailsMap.value?.get(sku)
        // A sku that the lifecycle has not loaded, or does not offer, lands here, and no billing
        // flow is started.
        if (skuDetails == null) {
            isGoogeServer.postValue(false)
            Log.e("Billing", "Could not find SkuDetails to make purchase.")
            return
        }
        // The built params are only posted; the observer must launch the flow with an Activity.
        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build().also {
            buyEvent.postValue(it)
        }
    }


    /**
     * An absent user or token sends an empty token string, and ispermanent is left out of the
     * request when it is null or empty.
     */
    fun payGoogle(total: String,ispermanent:String?=null,isPlanB:Boolean=false) {
        val userBean = UserPreferences.getUserInfo()
        var token = ""
        if (userBean != null) {
            token = userBean.userinfo?.token ?: ""
        }
        val map = hashMapOf<String, Any>()
        map["total"] = total
        map["token"] = token
        map["tdnum"] = "googleplay"
        map["buytype"] = BaseApplication.getInstance().packageName
        if (!ispermanent.isNullOrEmpty()){
            map["ispermanent"] = ispermanent
        }
        viewModelScope.launch(Dispatchers.IO) {
            // isPlanB picks which client RpcServerInit returns; the retry below passes true to
            // reach the other one.
            val client = RpcServerInit.getClient(isPlanB).create(ProfileApi::class.java)
            client.payGoogle(map)
                .enqueue(object : Callback<NetResponse<OrderEntity>> {
                    override fun onResponse(
                        call: Call<NetResponse<OrderEntity>>,
                        netResponse: Response<NetResponse<OrderEntity>>
                    ) {
                        // Any 2xx counts as success and posts the body as it is, which may be
                        // null.
                        if (netResponse.isSuccessful) {
                            val response = netResponse.body()
                            order.loadSuccess(
                                response
                            )
                        } else {
                            // A first 403 repeats the order request once through the client chosen by
                            // isPlanB = true, and that call posts to order instead of this one.
                            if (netResponse.code() == 403 && !isPlanB){
                                // retry on the backup server
                                payGoogle(total,ispermanent,true)
                            }else{
                                // Every other non-2xx, and a 403 already on the backup client,
                                // posts an error with no Throwable.
                                order.paresException(
                                    null
                                )
                            }

                        }
                    }

                    override fun onFailure(
                        call: Call<NetResponse<OrderEntity>>,
                        t: Throwable
                    ) {
                        // Network or parsing failures post the Throwable, and they are not
                        // retried.
                        order.paresException(
                            t
                        )
                    }

                })
        }
    }

    /**
     * data.productId is sent as orderId, while the productId argument is sent under its own key.
     */
    fun getNotifyGoogle(
        productId: String,
        signature: String,
        purchaseData: String,
        data: GPayResult,
        platform:String,
        isPlanB: Boolean = false
    ) {
        val map = hashMapOf<String, Any>().apply {
            put("orderId", data.productId)
            put("purchaseToken", data.purchaseToken)
            put("productId", productId)
            put("purchaseData", purchaseData)
            put("signature", signature)
            put("platform_trade_no", platform)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // BuildConfig.ONLINE picks the release or the non-release notify endpoint, both
            // through the same client.
            val client = RpcServerInit.getClient(isPlanB).create(ProfileApi::class.java)
            (if (BuildConfig.ONLINE) client.notifyGoogleRelease(map) else client.notifyGoogle(map)).enqueue(object : Callback<NetResponse<String>> {
                    override fun onResponse(
                        call: Call<NetResponse<String>>,
                        netResponse: Response<NetResponse<String>>
                    ) {
                        // Success needs a 2xx and a non-null body; the analytics events are
                        // recorded before notifyGoogle is posted.
                        if (netResponse.isSuccessful && netResponse.body() != null) {
                            //记录充值打点
                            EventPointUtil.rechargePay()
                            //使用firebase 记录充值成功
                            mRechargeBean?.let {
                                // For a price of "$4.99", removing "$" gives "4.99", so 4.99 is
                                // logged as the purchase value.
                                EventPointUtil.inAppPurchase(ApplicationContext.getContext(), it.price.replace("$", "").toDouble(), "recharge", data.productId)
                            }

                            notifyGoogle.loadSuccess(netResponse.body())
                        }else if ( netResponse.code()==403){
                            // retry on the backup server
                            getNotifyGoogle(productId,signature,purchaseData,data,platform,true)
                        }
                        else {
                            // Non-2xx codes other than 403, and a 2xx with an empty body, end
                            // here.
                            notifyGoogle.paresException(null)
                        }

                    }

                    override fun onFailure(
                        call: Call<NetResponse<String>>,
                        t: Throwable
                    ) {
                        // Transport failures are reported with the Throwable, and no second
                        // endpoint is tried.
                        notifyGoogle.paresException(t)
                    }
                })
        }
    }

}
