/*
 * Declares Retrofit endpoints for video info, watch and play records, purchase checks, gold
 * purchases, and Google payment orders and notifications. Each returns an unexecuted Call for the
 * caller to execute or enqueue. Five methods fill the isexamine and isdeep headers through default
 * arguments, evaluated whenever the caller omits them. isexamine is "1" when HttpCheckUtils.checkB
 * is true for the application context, else "0", and isdeep comes from AppConfig.isDeep.
 */
package com.obvovan.detail.net

import com.obvovan.base.base.OrderEntity
import com.obvovan.base.bean.MediaEntry
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.rpc.HttpCheckUtils
import com.obvovan.detail.bean.PaySuccessEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VideoPlayApi {

    /**
     * The body is parsed as MediaEntry directly, not wrapped in NetResponse like every other
     * method here.
     */
    @GET("api/video/videoinfo")
    fun getVideoInfo(
        @Query("page") page: Int,
        @Query("vid") vid: String,
        @Query("token") token: String,
        @Query("uid") uid: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(
                ApplicationContext.getContext()
            )
        ) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<MediaEntry>

    @GET("api/user/videorecord")
    fun getFollow(
        @Query("vid") vid: String?,
        @Query("mid") mid: String,
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(
                ApplicationContext.getContext()
            )
        ) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<Any>>


    /**
     * The Kotlin parameter vid is sent under the query key pid.
     */
    @GET("api/pay/checkvideo")
    fun doCheckCanBuy(
        @Query("pid") vid: String?,
        @Query("smid") smid: String?,
        @Query("uid") uid: String?, @Query("token") token: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(
                ApplicationContext.getContext()
            )
        ) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<Any>>


    /**
     * Sends every purchase field, including prices and the buytype range string, as query
     * parameters. It adds no isexamine or isdeep header. Retrofit leaves null arguments out of the
     * query.
     */
    @GET("api/pay/videopay")
    fun getPayVideoByGold(
        @Query("lx") lx: String?,
        @Query("pid") vid: String?, @Query("uid") uid: String?, @Query("pricebuy")  pricebuy:String?,
        @Query("namet") namet:String?,@Query("img") img:String?,
        @Query("priceq") priceq:String?,@Query("vippriceq") vippriceq:String?,
        @Query("sum") sum:String?, @Query("smid") smid:String?,@Query("buytype") buytype:String?,
        @Query("token") token: String
    ): Call<NetResponse<PaySuccessEntity>>


    @GET("api/video/completeviewlog")
    fun doCompleteView(
        @Query("vid") vid: String?, @Query("mid") mid: String, @Query("uid") uid: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(
                ApplicationContext.getContext()
            )
        ) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<Any>>

    @GET("api/video/bfjl")
    fun getPlayRecord(
        @Query("vid") vid: String?,
        @Query("mid") mid: String,
        @Query("uid") uid: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(
                ApplicationContext.getContext()
            )
        ) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<Any>>


    /**
     * These three take a caller-built query map. The leading slash in each path makes Retrofit
     * resolve it against the host root, dropping any path segment of the base URL.
     */
    @GET("/api/paywx/paygoogle")
    fun payGoogle(
        @QueryMap map: Map<String, Any>,
    ): Call<NetResponse<OrderEntity>>

    @GET("/api/paywx/notifygoogle_4")
    fun notifyGoogleRelease(
        @QueryMap map: Map<String, Any>,
    ): Call<NetResponse<String>>

    @GET("/api/paywx/notifygoogletest")
    fun notifyGoogle(
        @QueryMap map: Map<String, Any>,
    ): Call<NetResponse<String>>

}
