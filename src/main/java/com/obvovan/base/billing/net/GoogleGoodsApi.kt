/*
 * Declares the Retrofit endpoints for fetching Google goods, notifying a VIP purchase, logging in
 * with a query map and opening messages. Each method returns a Call that the caller must enqueue
 * or execute. The last three calls attach isexamine and isdeep headers whose default values are
 * worked out anew on each call.
 */
package com.obvovan.base.billing.net

import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.billing.GooGoodsData
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.rpc.HttpCheckUtils
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GoogleGoodsApi {
    /**
     * Takes no parameters and sends no headers, unlike the other three calls.
     */
    @GET("/api/goods/googlegoods")
    fun getGoogleGoods(
    ): Call<GooGoodsData>?

    @GET("api/paywx/notifypayvip")
    fun openVipNotify(
        @Query("platform_trade_no") platform_trade_no: String?,
        @Query("orderId") orderId: String?,
        @Query("uid") uid: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<Any>?


    @GET("/api/user/loginuuid")
    fun doLogin(
        @QueryMap map: MutableMap<String, Any>, @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<UserInfoEntity>>


    /**
     * isexamine is "1" when HttpCheckUtils.checkB returns true for the application context and "0"
     * otherwise; isdeep is read from AppConfig at the moment of the call.
     */
    @GET("api/user/openmessage")
    fun doOpenMsg(
        @Query("uid") uid: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep,
    ):Call<NetResponse<Any>>
}
