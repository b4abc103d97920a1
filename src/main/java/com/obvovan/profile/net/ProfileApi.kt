/*
 * Retrofit interface for login, permanent VIP checks, Google Play orders and notifications, goods,
 * recharge detail and gold balance. Most calls take a query map built by the caller, and only
 * checkPermanent and doLogin add the isexamine and isdeep headers.
 */
package com.obvovan.profile.net

import com.obvovan.base.base.OrderEntity
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.billing.GooGoodsData
import com.obvovan.base.billing.PermanentBean
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.rpc.HttpCheckUtils
import com.obvovan.profile.gold.bean.UserGoldBean
import com.obvovan.profile.recharge.bean.RechargeDetailBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin would emit Map<String, Any> as a wildcard Java type, which Retrofit rejects
 * for QueryMap parameters.
 */
@JvmSuppressWildcards interface ProfileApi {
    /**
     * The parameter named uid actually fills the is_array query and defaults to 1.
     */
    @GET("/api/user/querypermanentvip")
    fun checkPermanent(
        @QueryMap map: Map<String, Any>,
        @Query("is_array") uid: Int = 1,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<PermanentBean>>


    @GET("/api/user/loginuuid")
    fun doLogin(
        @QueryMap map: Map<String, Any>,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<UserInfoEntity>>

    
    @GET("/api/paywx/paygoogle")
    fun payGoogle(@QueryMap map: Map<String, Any>): Call<NetResponse<OrderEntity>>

    /**
     * Same map-in, string-out shape as notifyGoogleRelease, differing only in path.
     */
    @GET("/api/paywx/notifygoogletest")
    fun notifyGoogle(@QueryMap map: Map<String, Any>): Call<NetResponse<String>>

    @GET("/api/paywx/notifygoogle_4")
    fun notifyGoogleRelease(@QueryMap map: Map<String, Any>): Call<NetResponse<String>>

    /**
     * Takes no parameters or headers and, unlike the other calls in this interface, returns a
     * nullable Call.
     */
    @GET("/api/goods/googlegoods")
    fun getGoogleGoods(): Call<GooGoodsData>?

    @GET("/api/user/usermoneyinfo")
    fun getRechargeDetail(@QueryMap map: Map<String, Any>): Call<NetResponse<List<com.obvovan.profile.recharge.bean.RechargeDetailBean>>>

    /**
     * Without a leading slash this path resolves relative to the base URL's path, while the other
     * paths here start from the host root; uid is a String here.
     */
    @GET("api/user/checkwelfare")
    fun getUserGoldNumber(
        @Query("uid") uid: String
    ): Call<NetResponse<UserGoldBean>>

}
